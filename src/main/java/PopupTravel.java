/*
 * Shows the approximate travel hours from the nearest airport of the origin picked in the applet
 * named originselector. init parses the data page parameter into a table from origin code to
 * hours. Each getText call reads the current origin again and looks it up in that table.
 */
import java.util.Hashtable;
import java.util.StringTokenizer;

public class PopupTravel extends PopupText {

    private Hashtable timesTable;
    private final int numOrigins = 3;

    private String data = "US,-,UK,-,NZ,-";


    private void initTimesTable(String data) {
        if (data == null)
            data = this.data; // The page gave no data parameter.
        // Tokens come in pairs of origin code and hours; "US,9,UK,2,NZ,24" maps UK to "2", so
        // getText gives "From nearest UK airport:", "", "Approx. 2 hours".
        StringTokenizer strTok = new StringTokenizer(data, ",");
        for (int i=0; i<numOrigins; ++i) {
            String originStr = strTok.nextToken();
            timesTable.put(originStr, strTok.nextToken());
        }
    }


    /**
     * Applet init method.
     */
     public void init() {
        super.init();
        // The table is created before initTimesTable, which puts into it.
        timesTable = new Hashtable(8);
        initTimesTable(getParameter("data"));
    }


    /**
     * Get the text to be displayed.
     *
     * The text is based on the selected origin (as set in
     * OriginChoice).
     */
    protected String[] getText() {
        int origin;
        OriginChoice originChoice =
            (OriginChoice)getAppletContext().getApplet("originselector");
        if (originChoice == null)
            origin = OriginChoice.US; // No OriginChoice, so default to U.S.
        else
            origin = originChoice.getOrigin();

        String originStr;
        switch (origin) {
            case OriginChoice.UK: originStr = "UK"; break;
            case OriginChoice.NZ: originStr = "NZ"; break;
            default:              originStr = "US";
        }

        StringBuffer line = new StringBuffer("From nearest ");
        String[] lines = new String[3];
        line.append(originStr + " airport:");
        lines[0] = line.toString();
        if (timesTable != null) {
            lines[1] = "";
            lines[2] = "Approx. " + timesTable.get(originStr)
                + " hours";
        }
        return lines;
     }

}
