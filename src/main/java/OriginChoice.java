/*
 * An applet that shows a drop-down of three origin countries and keeps the chosen one as an int
 * code. getOrigin exposes that code so other applets on the same page can read it.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;

public class OriginChoice extends Applet {
    
    /**
     * These are the codes getOrigin returns; init starts at US, which is the first item listed.
     */
    public static final int US = 0;
    public static final int UK = 1;
    public static final int NZ = 2;
    

    private Choice originChoice;
    private int origin;
    
    
    public int getOrigin() {
        return origin;
    }
 
    
    public void init() {
        this.resize(200,30);
        this.setBackground(Color.white);
        originChoice = new Choice();
        originChoice.addItem("United States");
        originChoice.addItem("United Kingdom");
        originChoice.addItem("New Zealand");
        this.add(originChoice);
        origin = US;
    }

    
    public boolean handleEvent(Event event) {
        if ((event.id == Event.ACTION_EVENT) && (event.target == originChoice)) {
            // event.arg holds the label of the chosen item, so these strings must match the
            // addItem labels exactly; any other label leaves origin unchanged.
            if (event.arg.equals("United States"))
                origin = US;
            else
                if (event.arg.equals("United Kingdom"))
                    origin = UK;
                else
                    if (event.arg.equals("New Zealand"))
                        origin = NZ;
            return true;
        }
        else
            return super.handleEvent(event);
    }
    
}
