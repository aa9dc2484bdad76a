// Part of the stand-in workflow server (see StubServer): the $filter expressions the app sends, e.g.
// "Status eq 'Open' or Status eq 'Available'" and "contains(DisplayName,'ann')", over JSON objects.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Predicate;

/**
 * expr := term ("or" term)*; term := factor ("and" factor)*; factor := "not" factor | "(" expr ")"
 * | fn "(" Field "," 'text' ")" with fn contains/startswith/endswith (case-insensitive) | Field eq|ne literal.
 */
final class ODataFilter {
    private final String s;
    private int i;

    private ODataFilter(String s) { this.s = s; }

    /** A null or blank filter matches everything; a malformed one throws IllegalArgumentException. */
    static Predicate<JsonObject> parse(String filter) {
        if (filter == null || filter.trim().isEmpty()) return o -> true;
        ODataFilter p = new ODataFilter(filter);
        Predicate<JsonObject> result = p.expr();
        p.skip();
        if (p.i < p.s.length()) throw p.error();
        return result;
    }

    private Predicate<JsonObject> expr() {
        Predicate<JsonObject> left = term();
        while (keyword("or")) left = left.or(term());
        return left;
    }

    private Predicate<JsonObject> term() {
        Predicate<JsonObject> left = factor();
        while (keyword("and")) left = left.and(factor());
        return left;
    }

    private Predicate<JsonObject> factor() {
        if (keyword("not")) return factor().negate();
        if (take('(')) {
            Predicate<JsonObject> inner = expr();
            expect(')');
            return inner;
        }
        String name = identifier();
        if (take('(')) {
            String field = identifier();
            expect(',');
            // These functions compare case-insensitively here (the text and the field value are
            // both lowercased), while OData's contains, startswith and endswith are case-sensitive
            // and a filter ignores case only by calling tolower.
            String text = string().toLowerCase(Locale.ROOT);
            expect(')');
            String fn = name.toLowerCase(Locale.ROOT);
            return o -> {
                String v = value(o, field);
                if (v == null) return false;
                v = v.toLowerCase(Locale.ROOT);
                switch (fn) {
                    case "contains": return v.contains(text);
                    case "startswith": return v.startsWith(text);
                    case "endswith": return v.endsWith(text);
                    // An unknown function name passes parsing and throws only when an object with
                    // a non-null value in that field is tested (never, if there is none), whereas
                    // an OData service rejects an unknown function when it parses the query.
                    default: throw new IllegalArgumentException("Unknown function " + fn);
                }
            };
        }
        boolean equal;
        // Of OData's comparison operators only eq and ne are parsed, and both compare text, so gt,
        // ge, lt and le throw here.
        if (keyword("eq")) equal = true;
        else if (keyword("ne")) equal = false;
        else throw error();
        String literal = literal();
        return o -> {
            String v = value(o, name);
            return (v == null ? literal == null : v.equals(literal)) == equal;
        };
    }

    private static String value(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private String literal() {
        skip();
        if (i < s.length() && s.charAt(i) == '\'') return string();
        String word = identifier();
        return word.equals("null") ? null : word;
    }

    private String string() {
        expect('\'');
        StringBuilder b = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw error();
            char c = s.charAt(i++);
            if (c == '\'') {
                if (i < s.length() && s.charAt(i) == '\'') { b.append('\''); i++; } else return b.toString();
            } else b.append(c);
        }
    }

    private String identifier() {
        skip();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.' || s.charAt(i) == '-')) i++;
        if (start == i) throw error();
        return s.substring(start, i);
    }

    private boolean keyword(String word) {
        skip();
        int end = i + word.length();
        if (s.regionMatches(true, i, word, 0, word.length()) && (end == s.length() || s.charAt(end) == ' ' || s.charAt(end) == '(')) {
            i = end;
            return true;
        }
        return false;
    }

    private boolean take(char c) {
        skip();
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private void expect(char c) { if (!take(c)) throw error(); }

    private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("The query specified in the URI is not valid at position " + i + ": " + s);
    }
}
