package com.github.ixretro.markdown.line;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One line of markdown and its HTML: heading, list item or paragraph, with images, links, bold, italic;
 *  HTML in the line passes as it is, and a line that starts with a tag is taken as HTML. */
public class TxtLine {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s*(.*)$");
    private static final Pattern ITEM = Pattern.compile("^[-*+]\\s+(.*)$");
    private static final Pattern TAG = Pattern.compile("</?[a-zA-Z!]");

    private final String line;

    public TxtLine(String line) {
        this.line = line == null ? "" : line;
    }

    public String getHtmlLine() {
        String text = line.trim();
        if (text.isEmpty()) {
            return "";
        }
        if (TAG.matcher(text).lookingAt()) {
            return text;
        }
        Matcher m = HEADING.matcher(text);
        if (m.matches()) {
            int level = m.group(1).length();
            return "<h" + level + ">" + inline(m.group(2)) + "</h" + level + ">";
        }
        m = ITEM.matcher(text);
        if (m.matches()) {
            return "<li>" + inline(m.group(1)) + "</li>";
        }
        return "<p>" + inline(text) + "</p>";
    }

    private static String inline(String s) {
        s = s.replaceAll("&(?!#?\\w+;)", "&amp;").replaceAll("<(?![a-zA-Z/!])", "&lt;");
        s = s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)", "<img src=\"$2\" alt=\"$1\"/>");
        s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
        s = s.replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>");
        s = s.replaceAll("\\*(.+?)\\*", "<i>$1</i>");
        return s;
    }
}
