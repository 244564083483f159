/*
 * Converts an HTML string into a Spanned by registering itself as the parser's SAX content handler
 * and appending to one builder as events arrive. render starts the parse; startElement and
 * endElement turn block tags into line breaks, images into a replacement character carrying an
 * ImageSpan, and enabled styling tags into a zero-width Marker that endElement later swaps for the
 * real span over the text in between, while characters appends text with whitespace collapsed.
 * Tags it does not know go to the optional tag handler on both open and close.
 */
package com.hjq.demo.widget.html;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Turns the SAX events of a (tag-soup) HTML parse into styled text. Line breaks come from br, p
 * and div, images from the image getter; the styling tags are applied only when their flag is in
 * {@code flags} (see {@link LenientHtml}); any other tag goes to the tag handler.
 */
class HtmlSpanner implements ContentHandler {

    private final String source;
    private final Html.ImageGetter imageGetter;
    private final Html.TagHandler tagHandler;
    private final Parser parser;
    private final int flags;
    private final SpannableStringBuilder out = new SpannableStringBuilder();

    /** Where a styling tag opened; replaced by its span when the tag closes. */
    private static final class Marker {
        final String tag;
        final Object span;

        Marker(String tag, Object span) {
            this.tag = tag;
            this.span = span;
        }
    }

    HtmlSpanner(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler, Parser parser, int flags) {
        this.source = source;
        this.imageGetter = imageGetter;
        this.tagHandler = tagHandler;
        this.parser = parser;
        this.flags = flags;
    }

    Spanned render() {
        parser.setContentHandler(this);
        try {
            parser.parse(new InputSource(new StringReader(source)));
        } catch (IOException | SAXException e) {
            // render declares no checked exceptions, so I/O and SAX failures are rethrown wrapped
            // in a RuntimeException.
            throw new RuntimeException(e);
        }
        return out;
    }

    /**
     * A result of 0 marks a tag that is not a styling tag; startElement and endElement use this to
     * route such tags elsewhere.
     */
    private static int flagOf(String tag) {
        switch (tag) {
            case "b": case "strong": return LenientHtml.FLAG_BOLD;
            case "i": case "em": case "cite": case "dfn": return LenientHtml.FLAG_ITALIC;
            case "u": return LenientHtml.FLAG_UNDERLINE;
            case "s": case "strike": case "del": return LenientHtml.FLAG_STRIKETHROUGH;
            case "sup": return LenientHtml.FLAG_SUPERSCRIPT;
            case "sub": return LenientHtml.FLAG_SUBSCRIPT;
            case "font": return LenientHtml.FLAG_COLOR;
            default: return 0;
        }
    }

    /**
     * Only reached for tags whose flagOf is non-zero, so the default branch covers font alone.
     */
    private static Object spanOf(String tag, Attributes attributes) {
        switch (flagOf(tag)) {
            case LenientHtml.FLAG_BOLD: return new StyleSpan(android.graphics.Typeface.BOLD);
            case LenientHtml.FLAG_ITALIC: return new StyleSpan(android.graphics.Typeface.ITALIC);
            case LenientHtml.FLAG_UNDERLINE: return new UnderlineSpan();
            case LenientHtml.FLAG_STRIKETHROUGH: return new StrikethroughSpan();
            case LenientHtml.FLAG_SUPERSCRIPT: return new SuperscriptSpan();
            case LenientHtml.FLAG_SUBSCRIPT: return new SubscriptSpan();
            default:
                try {
                    // A missing or unparseable color attribute makes parseColor throw; returning
                    // null then means the font tag adds no span.
                    return new ForegroundColorSpan(Color.parseColor(attributes.getValue("", "color")));
                } catch (RuntimeException e) {
                    return null;
                }
        }
    }

    /**
     * Adds a break only when there is text not already ending in one, so two p elements holding x
     * and y give x, newline, y, newline with no blank line, and a leading p adds nothing.
     */
    private void newLine() {
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
            out.append('\n');
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String tag = localName.toLowerCase();
        if (tag.equals("br")) {
            // Unlike p and div, every br adds a break, even straight after another.
            out.append('\n');
        } else if (tag.equals("p") || tag.equals("div")) {
            newLine();
        } else if (tag.equals("img")) {
            Drawable drawable = imageGetter == null ? null : imageGetter.getDrawable(attributes.getValue("", "src"));
            if (drawable != null) {
                int start = out.length();
                // The object replacement character gives the ImageSpan one character to cover; a
                // null drawable leaves no trace of the image in the text.
                out.append('\uFFFC');
                out.setSpan(new ImageSpan(drawable, attributes.getValue("", "src")), start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (flagOf(tag) != 0) {
            // A styling tag whose flag is off in flags gets no span, though its text is kept.
            Object span = (flags & flagOf(tag)) != 0 ? spanOf(tag, attributes) : null;
            if (span != null) {
                // SPAN_MARK_MARK keeps this zero-width mark at its offset while later text is
                // appended after it, so endElement can read where the tag began.
                out.setSpan(new Marker(tag, span), out.length(), out.length(), Spannable.SPAN_MARK_MARK);
            }
        } else if (tagHandler != null) {
            tagHandler.handleTag(true, tag, out, parser);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName.toLowerCase();
        if (tag.equals("p") || tag.equals("div")) {
            newLine();
        } else if (flagOf(tag) != 0) {
            // Scans the markers backward and closes the first with the same tag name; if no text
            // came between open and close, the marker is only removed.
            Marker[] markers = out.getSpans(0, out.length(), Marker.class);
            for (int i = markers.length - 1; i >= 0; i--) {
                if (markers[i].tag.equals(tag)) {
                    int start = out.getSpanStart(markers[i]);
                    out.removeSpan(markers[i]);
                    if (start != out.length()) {
                        out.setSpan(markers[i].span, start, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        } else if (!tag.equals("br") && !tag.equals("img") && tagHandler != null) {
            tagHandler.handleTag(false, tag, out, parser);
        }
    }

    /** Runs of spaces and line ends in the text count as one space, as in a browser. */
    @Override
    public void characters(char[] ch, int start, int length) {
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                // An empty buffer counts as ending in a newline, so leading whitespace is dropped;
                // the text a, newline, two spaces, b becomes a, space, b.
                int last = out.length() == 0 ? '\n' : out.charAt(out.length() - 1);
                if (last != ' ' && last != '\n') {
                    out.append(' ');
                }
            } else {
                out.append(c);
            }
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {}

    @Override
    public void startDocument() {}

    @Override
    public void endDocument() {}

    @Override
    public void startPrefixMapping(String prefix, String uri) {}

    @Override
    public void endPrefixMapping(String prefix) {}

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {}

    @Override
    public void processingInstruction(String target, String data) {}

    @Override
    public void skippedEntity(String name) {}
}
