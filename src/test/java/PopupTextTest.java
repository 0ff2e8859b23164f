/*
 * Tests run the PopupRates, PopupTravel and OriginChoice applets from index.html inside a Frame
 * built by AppletViewer.page, sometimes after editing the page text first. A typical test picks an
 * origin in the OriginChoice applet's Choice, sends a mouse-enter to a popup applet, and checks
 * the Label rows of the window that opens. That window is found among the frame's owned windows,
 * because PopupText gives each popup the first Frame above the applet as its owner. Each test sets
 * frame through show, and close disposes it afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the example page index.html through AppletViewer, as the README's start command does.
 */
public class PopupTextTest {

    private Frame frame;

    @After
    public void close() {
        // Disposing the frame also disposes the windows it owns, so a popup left open does not
        // carry over into the next test.
        frame.dispose();
    }

    private static String indexPage() throws Exception {
        return new String(Files.readAllBytes(Paths.get("index.html")), "UTF-8");
    }

    private void show(String html) throws Exception {
        frame = AppletViewer.page(html);
        frame.setVisible(true);
    }

    /**
     * Finds the first top-level applet of the given class, in page order, or returns null if the
     * page has none.
     */
    private Component applet(Class<?> type) {
        for (Component c : frame.getComponents())
            if (type.isInstance(c))
                return c;
        return null;
    }

    private void pick(int item) {
        // The test assumes the Choice is the OriginChoice applet's first child.
        Choice choice = (Choice)((Applet)applet(OriginChoice.class)).getComponent(0);
        // Fires a selected-item event for entry item directly on the Choice, as if a user had
        // picked it, without going through the native widget.
        choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(item), ItemEvent.SELECTED));
    }

    private static void mouse(Component c, int id) {
        // Dispatches the mouse event on the calling thread, so mouseEnter or mouseExit has
        // finished by the time this returns.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 0, 0, 0, false));
    }

    /** Enters the applet, checks the rows of the popup that opens and returns the popup. */
    private Window popup(Component popupApplet, String... rows) {
        mouse(popupApplet, MouseEvent.MOUSE_ENTERED);
        // Popups that were disposed earlier no longer show, so this finds the one just opened.
        for (Window w : frame.getOwnedWindows())
            if (w.isShowing()) {
                String[] shown = new String[w.getComponentCount()];
                for (int i = 0; i < shown.length; ++i)
                    shown[i] = ((Label)w.getComponent(i)).getText();
                // The popup holds one Label per row. An expected null matches a Label made from a
                // null string.
                assertArrayEquals(rows, shown);
                return w;
            }
        throw new AssertionError("no popup shown");
    }

    @Test
    public void ratesPopupShowsTheTariffsOfThePickedOrigin() throws Exception {
        show(indexPage());
        pick(1);
        Component rates = applet(PopupRates.class);
        Window w = popup(rates, "Daily tariff (\u00a3UK)", "", "Economy: \u00a350", "Luxury: \u00a375", "Presidential: \u00a3200");
        mouse(rates, MouseEvent.MOUSE_EXITED);
        // mouseExit disposes the popup, and a disposed window is no longer displayable.
        assertFalse(w.isDisplayable());
    }

    @Test
    public void travelPopupShowsTheTimeOfThePickedOrigin() throws Exception {
        show(indexPage());
        pick(2);
        popup(applet(PopupTravel.class), "From nearest NZ airport:", "", "Approx. 3 hours");
    }

    @Test
    public void withoutOriginSelectorRatesFallBackToUS() throws Exception {
        // Removing the name attribute means the page no longer registers the selector under that
        // name.
        show(indexPage().replace(" name=\"originselector\"", ""));
        popup(applet(PopupRates.class), "Daily tariff ($US)", "", "Economy: $80", "Luxury: $120", "Presidential: $300");
    }

    @Test
    public void anEqualLabelPicksItsOrigin() throws Exception {
        show(indexPage());
        OriginChoice origin = (OriginChoice)applet(OriginChoice.class);
        // new String gives a label that is equal to the item but a different object, so the test
        // passes only if the match compares by content.
        origin.handleEvent(new Event(origin.getComponent(0), Event.ACTION_EVENT, new String("New Zealand")));
        assertEquals(OriginChoice.NZ, origin.getOrigin());
    }

    @Test
    public void withoutDataThePopupsShowTheDefaultData() throws Exception {
        // Strips every data param tag, so the applets fall back to their defaults.
        show(indexPage().replaceAll("<param name=\"data\"[^>]*>", ""));
        Component rates = applet(PopupRates.class);
        popup(rates, "Daily tariff ($US)", "", "Economy: $-", "Luxury: $-", "Presidential: $-");
        mouse(rates, MouseEvent.MOUSE_EXITED);
        popup(applet(PopupTravel.class), "From nearest US airport:", "", "Approx. - hours");
    }

    @Test
    public void anUnparsableNumratesShowsOnlyTheHeading() throws Exception {
        // Replaces every occurrence of value="3" in the page, so the number in that param no
        // longer parses.
        show(indexPage().replace("value=\"3\"", "value=\"three\""));
        popup(applet(PopupRates.class), "Daily tariff ($US)", null, null, null, null);
    }
}
