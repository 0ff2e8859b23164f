import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;

/**
 * Applet that pops up the lines of getText() below itself while the mouse is over it.
 */
public abstract class PopupText extends Applet {

    private Window popup;


    /**
     * Get the lines to be shown; asked afresh each time the popup opens.
     */
    protected abstract String[] getText();


    public void init() {
        this.setBackground(Color.lightGray);
    }


    public boolean mouseEnter(Event event, int x, int y) {
        Component c = this;
        // Walks up to the nearest Frame because the popup Window is given it as owner; with no
        // Frame ancestor c becomes null and the loop throws.
        while (!(c instanceof Frame))
            c = c.getParent();
        popup = new Window((Frame)c);
        String[] lines = getText();
        popup.setLayout(new GridLayout(lines.length, 1));
        for (int i=0; i<lines.length; ++i)
            popup.add(new Label(lines[i]));
        popup.pack();
        Point p = this.getLocationOnScreen();
        // Placed flush under the applet's bottom edge, in screen coordinates.
        popup.setLocation(p.x, p.y + this.getSize().height);
        popup.setVisible(true);
        return true;
    }


    public boolean mouseExit(Event event, int x, int y) {
        if (popup != null)
            popup.dispose();
        // Cleared so that a second exit without an enter does nothing.
        popup = null;
        return true;
    }

}
