/*
 * Sends System.out into a buffer around each test, so the event lines Tracer prints while
 * TraceSection runs can be read back in call order and compared as a list.
 */
package app.trace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TraceSectionTest {

    /**
     * Kept before capture() swaps the stream, so restore() can bring the console back for later
     * tests.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream trace = new ByteArrayOutputStream();

    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(trace, true));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /**
     * An empty buffer gives an empty list, which the null-name test compares against.
     */
    private List<String> events() {
        return trace.toString().lines().toList();
    }

    @Test
    void beginThenEnd() {
        TraceSection.begin("load");
        TraceSection.end();
        assertEquals(List.of("B|load", "E"), events());
    }

    @Test
    void beginWithValueThenEndWithValue() {
        TraceSection.beginWithValue("load", 3);
        TraceSection.endWithValue("load", 3);
        assertEquals(List.of("B|load|3", "E|load|3"), events());
    }

    @Test
    void openEndsItsSectionWhenTheBlockExits() {
        try (TraceSection ignored = TraceSection.open("outer")) {
            TraceSection.begin("inner");
            TraceSection.end();
        }
        // The inner pair ends first, and closing the resource writes the outer E last.
        assertEquals(List.of("B|outer", "B|inner", "E", "E"), events());
    }

    @Test
    void namesOf124CharactersOrMoreAreCut() {
        // Name lengths are cut at 124: 123 x's stay whole, while 124 and 130 x's both become 124
        // x's plus "...". The value is still appended after the cut name.
        String cut = "x".repeat(124) + "...";
        TraceSection.begin("x".repeat(123));
        TraceSection.begin("x".repeat(124));
        TraceSection.endWithValue("x".repeat(130), 1);
        assertEquals(List.of("B|" + "x".repeat(123), "B|" + cut, "E|" + cut + "|1"), events());
    }

    @Test
    void nullNameThrowsBeforeTracing() {
        assertThrows(NullPointerException.class, () -> TraceSection.begin(null));
        // The empty list shows the null check runs before anything is printed.
        assertEquals(List.of(), events());
    }
}
