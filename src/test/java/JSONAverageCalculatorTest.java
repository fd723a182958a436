/*
 * Each test writes JSON to statistics.json in the working directory, runs the calculator's main
 * with System.out redirected into a buffer, and compares the captured text exactly. Both tests
 * share that file and the global System.out, so run must restore the stream before returning.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Runs the calculator as a user does, on a statistics.json in the working directory (Surefire's,
 * under target/), and checks what it prints.
 */
public class JSONAverageCalculatorTest {

    private static String run(String json) throws Exception {
        Files.writeString(Paths.get("statistics.json"), json);
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Auto-flush is on so everything main prints reaches the buffer before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            JSONAverageCalculator.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests and the runner printing to the real console
            // even when main throws.
            System.setOut(original);
        }
        return captured.toString();
    }

    @Test
    public void printsTotalsAndAverages() throws Exception {
        String output = run("{\"prompts\": 3, \"responses\": 2,"
                + " \"promptTokens\": [10, 20, 30], \"responseTokens\": [5, 7],"
                + " \"promptCharacters\": [40, 80, 120, 160], \"responseCharacters\": [1, 2, 6],"
                + " \"generationTime\": [1.5, 2.5]}");
        // Averages divide by each array's length, not by prompts or responses: prompt characters
        // 400/4 = 100 while prompts is 3, and response characters 9/3 = 3.
        String expected = String.join(System.lineSeparator(),
                "Total prompts: 3",
                "Total responses: 2",
                "Total prompt tokens: 60.0",
                "Total response tokens: 12.0",
                "Total prompt characters: 400.0",
                "Total response characters: 9.0",
                "Total generation time: 4.0",
                "####################",
                "Average prompt tokens: 20.0",
                "Average response tokens: 6.0",
                "Average prompt characters: 100.0",
                "Average response characters: 3.0",
                "Average generation time: 2.0",
                "");
        assertEquals(expected, output);
    }

    @Test
    public void nonNumericElementPrintsNothing() throws Exception {
        // One non-numeric element must suppress all output, totals included, without main
        // throwing.
        String output = run("{\"prompts\": 1, \"responses\": 1,"
                + " \"promptTokens\": [10], \"responseTokens\": [5, \"many\"],"
                + " \"promptCharacters\": [40], \"responseCharacters\": [1],"
                + " \"generationTime\": [1.5]}");
        assertEquals("", output);
    }
}
