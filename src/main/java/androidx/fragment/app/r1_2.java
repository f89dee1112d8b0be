package androidx.fragment.app;

import android.util.Xml;

import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import app.holder.ValueHolder;
import app.task2.TaskRunnable;
import infopage.VolcanoInfoCallback;

/**
 * Loads the detail of one tapped volcano or earthquake entry (written under the name its callers
 * use): the JMA report XML at the entry's link, whose head title and headline text, plus the
 * volcano headline and activity (or, for an earthquake, kind 10, the forecast comment), become the
 * detail. The result goes to the main thread as TaskRunnable case 11, which fills the page of
 * {@link #i}; it is dropped when another entry was tapped meanwhile.
 */
public final class r1_2 implements Runnable {
    public final VolcanoDataLoader loader;
    public final String code;
    public final int kind;
    public final String url;
    public final VolcanoInfoCallback i;

    public r1_2(VolcanoDataLoader loader, String code, int kind, String url, VolcanoInfoCallback callback) {
        this.loader = loader;
        this.code = code;
        this.kind = kind;
        this.url = url;
        this.i = callback;
    }

    @Override
    public void run() {
        com.android.billingclient.api.r_2 detail = null;
        String xml = url == null ? null : ValueHolder.fetchUrlText(url);
        if (xml != null && !xml.isEmpty()) {
            try {
                detail = parse(xml);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the latest tapped entry is shown.
        if (code != null && !code.equals(loader.cacheKey)) {
            return;
        }
        loader.mainHandler.post(new TaskRunnable(11, this, detail));
    }

    private com.android.billingclient.api.r_2 parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        String title = null;
        StringBuilder text = new StringBuilder();
        boolean inHead = false;
        String section = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("Head".equals(tag)) {
                    inHead = true;
                } else if (inHead && "Title".equals(tag) && title == null) {
                    title = parser.nextText().trim();
                } else if ("Headline".equals(tag) || "VolcanoHeadline".equals(tag) || "VolcanoActivity".equals(tag)
                        || "ForecastComment".equals(tag)) {
                    section = tag;
                    if (!"Headline".equals(tag)) {
                        boolean earthquake = kind == 10;
                        if (earthquake != "ForecastComment".equals(tag)) {
                            section = null;
                        } else if (!"ForecastComment".equals(tag)) {
                            append(text, parser.nextText());
                            section = null;
                        }
                    }
                } else if ("Text".equals(tag) && section != null) {
                    append(text, parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("Head".equals(tag)) {
                    inHead = false;
                } else if (tag.equals(section)) {
                    section = null;
                }
            }
        }
        return new com.android.billingclient.api.r_2(title != null ? title : code, text.toString());
    }

    private static void append(StringBuilder text, String part) {
        if (part == null || part.trim().isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append("\n\n");
        }
        text.append(part.trim());
    }
}
