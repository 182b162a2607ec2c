/*
 * Drives five moves for one player and checks the two messages sent to him after the fifth: 3 and
 * 90.0.
 */
package calderen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AimTest extends HostTestSupport {

    @Test
    public void theAngleOfThreeLooksIsToldAfterFourMoves() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        // the look stored at each move is the one before it: 0/0, then 90/0, then 90/90 as the fourth
        run("move Steve 1 64 1 90 0", "move Steve 2 64 1 0 0", "move Steve 3 64 1 90 90", "move Steve 4 64 1 0 0");
        // Discards what the first four moves printed, so only the fifth move's lines are read.
        printed();
        run("move Steve 5 64 1 0 0");
        List<String> messages = new ArrayList<String>();
        for (String line : printed()) {
            if (line.startsWith("[to Steve]")) {
                messages.add(line);
            }
        }
        assertEquals(java.util.Arrays.asList("[to Steve] 3", "[to Steve] 90.0"), messages);
    }
}
