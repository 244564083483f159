package com.hjq.demo.widget.html;

import android.text.Html;
import android.text.Spanned;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * HTML rendering tools for Android.
 <p/>
 * This class allows lenient rendering of broken or invalid HTML.
 * It also permits the option of specifying which elements to parse.
 */
public class LenientHtml {
    private LenientHtml() {
    }

    /**
     * The class initializes only on its first access, so the schema is built once and then shared
     * by every call.
     */
    private static class ParserHolder {
        private static final HTMLSchema parser = new HTMLSchema();
    }

    /**
     * @deprecated Use {@link #fromHtmlFull(String, int, Html.ImageGetter, Html.TagHandler)} instead.
     */
    @Deprecated
    public static Spanned fromHtmlLegacy(String html) {
        // Passing 0 is the same as FLAG_NONE.
        return fromHtmlFull(html, 0, null, null);
    }

    /**
     * Converts an HTML string into a {@link Spanned} object.
     *
     * @param html  the string of HTML to render
     * @param flags the subset of tags to parse, as a union of {@link #FLAG_BOLD},
     *              {@link #FLAG_ITALIC}, etc.
     */
    public static Spanned fromHtmlWithFlags(String html, int flags) {
        return fromHtmlFull(html, flags, null, null);
    }

    /**
     * Converts an HTML string into a {@link Spanned} object.
     *
     * @param html  the string of HTML to render
     * @param flags the subset of tags to parse, as a union of {@link #FLAG_BOLD},
     *              {@link #FLAG_ITALIC}, etc.
     * @see LenientHtml#fromHtmlWithFlags(String, int)
     * @see android.text.Html#fromHtml(String, Html.ImageGetter, Html.TagHandler)
     */
    public static Spanned fromHtmlFull(String html, int flags,
                                       Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // A new Parser is made on each call; only the schema from ParserHolder is shared between
        // calls.
        Parser parser = new Parser();
        try {
            // Both SAX exceptions are rethrown unchecked, so callers need no checked handling.
            parser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", ParserHolder.parser);
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new HtmlSpanner(html, imageGetter, tagHandler, parser, flags).render();
    }

    /**
     * @deprecated Use {@link #fromHtmlFull(String, int, Html.ImageGetter, Html.TagHandler)}.
     */
    @Deprecated
    public static Spanned fromHtmlWithImages(String html,
                                             Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return fromHtmlFull(html, 0, imageGetter, tagHandler);
    }

    /**
     * Each flag occupies its own bit, so flags combine with |, for example FLAG_BOLD | FLAG_ITALIC
     * = 0x3.
     */
    public static final int FLAG_BOLD = 0x1;
    public static final int FLAG_ITALIC = 0x1 << 1;
    public static final int FLAG_UNDERLINE = 0x1 << 2;
    public static final int FLAG_STRIKETHROUGH = 0x1 << 3;
    public static final int FLAG_SUPERSCRIPT = 0x1 << 4;
    public static final int FLAG_SUBSCRIPT = 0x1 << 5;
    /**
     * FLAG_COLOR skips bits 6 and 7 and is left out of FLAG_ALL. FLAG_ALL is 0x3F, so color needs
     * FLAG_ALL | FLAG_COLOR = 0x13F.
     */
    public static final int FLAG_COLOR = 0x1 << 8;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ALL = FLAG_BOLD | FLAG_ITALIC | FLAG_UNDERLINE |
            FLAG_STRIKETHROUGH | FLAG_SUPERSCRIPT | FLAG_SUBSCRIPT;
}
