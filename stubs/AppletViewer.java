/*
 * Stand-in for the web browser that hosts the applets; not a browser. It reads a page's <applet>
 * tags and shows their applets in one Frame, each given its <param> values and the page's one
 * AppletContext, through which the applets find one another by name.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletContext {

    private final Hashtable<String, Applet> named = new Hashtable<>();
    private final Vector<Applet> applets = new Vector<>();


    public static void main(String[] args) throws Exception {
        Frame frame = page(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        frame.setVisible(true);
    }


    /**
     * Builds the packed Frame that holds the page's applets, in page order, each inited and started.
     */
    public static Frame page(String html) throws Exception {
        AppletViewer context = new AppletViewer();
        Frame frame = new Frame("AppletViewer");
        frame.setLayout(new FlowLayout());
        Matcher tag = tags("applet(.*?)>(.*?)</applet>", html);
        while (tag.find()) {
            Hashtable<String, String> attrs = attributes(tag.group(1));
            Hashtable<String, String> params = new Hashtable<>();
            Matcher param = tags("param(.*?)>", tag.group(2));
            while (param.find()) {
                Hashtable<String, String> p = attributes(param.group(1));
                params.put(p.get("name").toLowerCase(), p.get("value"));
            }
            Applet applet = (Applet)Class.forName(attrs.get("code").replaceFirst("\\.class$", ""))
                .getDeclaredConstructor().newInstance();
            applet.setPreferredSize(
                new Dimension(Integer.parseInt(attrs.get("width")), Integer.parseInt(attrs.get("height"))));
            applet.setStub(new AppletStub() {
                public String getParameter(String name) { return params.get(name.toLowerCase()); }
                public AppletContext getAppletContext() { return context; }
                // Always true here, whereas a browser's stub reports false once stop has been
                // called.
                public boolean isActive() { return true; }
                // Null in this stub, unlike a browser, which gives the URL of the page holding the
                // applet.
                public URL getDocumentBase() { return null; }
                public URL getCodeBase() { return null; }
                // Resize requests are ignored here, so an applet keeps the size its tag gave it.
                public void appletResize(int width, int height) { }
            });
            if (attrs.get("name") != null)
                context.named.put(attrs.get("name"), applet);
            context.applets.add(applet);
            frame.add(applet);
            applet.init();
            applet.start();
        }
        frame.pack();
        return frame;
    }


    private static Matcher tags(String regex, String html) {
        return Pattern.compile("<" + regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
    }


    private static Hashtable<String, String> attributes(String tag) {
        Hashtable<String, String> attrs = new Hashtable<>();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        while (m.find())
            attrs.put(m.group(1).toLowerCase(), m.group(2));
        return attrs;
    }


    public Applet getApplet(String name) { return named.get(name); }
    public Enumeration<Applet> getApplets() { return applets.elements(); }
    /**
     * These return null and do nothing, rather than loading media or opening documents as a
     * browser would.
     */
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return null; }

}
