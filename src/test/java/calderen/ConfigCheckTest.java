package calderen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigCheckTest extends HostTestSupport {

    @Test
    public void aFreshDefaultIsWrittenAndAnExistingFileStays() throws Exception {
        start("v1_7_R1");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(configFile().toPath()));
        }
        // the version tag and the file names are hidden: the check compares the whole file's text
        // with "" and renames the data folder to itself, so the file in place is kept
        config("'[AC] '", "'[X] '");
        byte[] custom = Files.readAllBytes(configFile().toPath());
        start("v1_7_R1");
        assertArrayEquals(custom, Files.readAllBytes(configFile().toPath()));
        assertEquals("[X] ", BootstrapUtil.messages.getPrefix());
    }
}
