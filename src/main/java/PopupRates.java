/*
 * Shows a daily-tariff heading and three rates for the origin picked in the applet named
 * originselector. init loads the numrates and data page parameters into a table keyed by origin
 * code. Each getText call reads the current origin again and looks it up in that table.
 */
import java.util.Hashtable;
import java.util.StringTokenizer;

public class PopupRates extends PopupText {

    private Hashtable ratesTable;
    private final int numOrigins = 3;

    /**
     * Fallback data: each origin code followed by its rates, which are dashes here.
     */
    private String data = "US,-,-,-,UK,-,-,-,NZ,-,-,-";


    private void initRatesTable(String data, String numRatesStr) {

        int numRates;
        try {
            numRates = Integer.parseInt(numRatesStr, 10);
        }
        catch (NumberFormatException e) {
            // Without a count there is no rates table, so getText shows only the heading.
            ratesTable = null;
            return;
        }

        if (data == null)
            data = this.data; // The page gave no data parameter.
        // Tokens come in groups of one origin code plus numRates rates; with numrates 3,
        // "US,80,120,300,..." maps US to {"80","120","300"}. Too few tokens make nextToken throw
        // NoSuchElementException.
        StringTokenizer strTok = new StringTokenizer(data, ",");
        for (int i=0; i<numOrigins; ++i) {
            String[] rates = new String[numRates];
            String originStr = strTok.nextToken();
            for (int j=0; j<numRates; ++j)
                rates[j] = strTok.nextToken();
            ratesTable.put(originStr, rates);
        }
    }


    /**
     * Applet init method.
     */
     public void init() {
        super.init();
        // The table must exist before initRatesTable runs, because its put calls rely on it.
        ratesTable = new Hashtable(8);
        initRatesTable(getParameter("data"), getParameter("numrates"));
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
        char currencySymbol;
        // Unknown origin codes fall to the default, US.
        switch (origin) {
            case OriginChoice.UK: originStr = "UK"; currencySymbol = '\u00a3'; break;
            case OriginChoice.NZ: originStr = "NZ"; currencySymbol = '$'; break;
            default:              originStr = "US"; currencySymbol = '$';
        }

        StringBuffer line = new StringBuffer("Daily tariff (");
        String[] lines = new String[5];
        line.append(currencySymbol + originStr + ")");
        lines[0] = line.toString();
        if (ratesTable != null) {
            lines[1] = "";
            // Only indices 0 to 2 are read, so numrates must be at least three, and the origin key
            // must be one of the codes present in data.
            lines[2] = "Economy: " +
                currencySymbol +
                ((String[])ratesTable.get(originStr))[0];
            lines[3] = "Luxury: " +
                currencySymbol +
                ((String[])ratesTable.get(originStr))[1];
            lines[4] = "Presidential: " +
                currencySymbol +
                ((String[])ratesTable.get(originStr))[2];
        }
        return lines;
     }

}
