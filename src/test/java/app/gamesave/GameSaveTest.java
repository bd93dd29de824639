/*
 * Checks against the server from Game that saving a GameSave stores the record and both of its
 * files for the logged-in player alone. It also checks that each validation failure comes out of
 * the returned observable without writing anything to the server. setUp takes the player that
 * Game.start provides, and tearDown logs out so no session carries into the next test.
 */
package app.gamesave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.leancloud.LCFile;
import cn.leancloud.LCUser;

import com.tapsdk.bootstrap.account.TDSUser;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import support.Game;

@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {
    private CloudServer server;
    private TDSUser player;
    private String username;

    @Before
    public void setUp() throws Exception {
        Game game = Game.start();
        server = Game.server();
        player = game.player;
        username = game.username;
    }

    @After
    public void tearDown() {
        LCUser.logOut();
    }

    /**
     * Builds an unsaved GameSave. A null file is left out entirely rather than put as null, so the
     * missing-GameFile check finds no field.
     */
    private static GameSave save(String name, String summary, LCFile gameFile, LCFile cover) {
        GameSave save = new GameSave();
        save.put("name", name);
        save.put("summary", summary);
        if (gameFile != null) {
            save.put("gameFile", gameFile);
        }
        if (cover != null) {
            save.put("cover", cover);
        }
        return save;
    }

    private static LCFile file(String name) {
        // The content is just the name's UTF-8 bytes; for the cover check only the extension
        // counts (.png and .jpg pass, .gif is refused).
        return new LCFile(name, name.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void savedForThePlayerAloneWithBothFilesUnderGameSaves() throws Exception {
        GameSave saved = save("Level 3", "castle", file("slot1.sav"), file("cover.png")).saveInBackground().blockingFirst();

        // Reads the stored row from the server directly, so the test sees what was actually
        // written.
        JSONObject held = server.get("_GameSave", saved.getObjectId());
        assertEquals("Level 3", held.getString("name"));
        assertEquals(player.getObjectId(), held.getJSONObject("user").getString("objectId"));
        // The expected ACL grants read and write to the player's id only, with no public entry;
        // the save and each file must carry exactly this.
        String acl = "{\"" + player.getObjectId() + "\":{\"read\":true,\"write\":true}}";
        assertEquals(new JSONObject(acl).toString(), held.getJSONObject("ACL").toString());
        for (String field : new String[]{"gameFile", "cover"}) {
            JSONObject file = server.get("_File", held.getJSONObject(field).getString("objectId"));
            // Each file's storage key must start with gamesaves/; the key itself is the failure
            // message.
            assertTrue(file.getString("key"), file.getString("key").startsWith("gamesaves/"));
            assertEquals(new JSONObject(acl).toString(), file.getJSONObject("ACL").toString());
        }
    }

    private void assertRefused(GameSave save, Class<?> error, String message) {
        try {
            save.saveInBackground().blockingFirst();
            fail("expected " + message);
        } catch (RuntimeException e) {
            // blockingFirst wraps a checked exception such as IllegalAccessException in a
            // RuntimeException, so the cause is unwrapped when there is one. fail throws
            // AssertionError, which this catch does not take.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertEquals(error, cause.getClass());
            assertEquals(message, cause.getMessage());
        }
    }

    @Test
    public void eachCheckFailsThroughTheObservableBeforeTheServer() {
        // Exactly 1000 characters is allowed (the last save passes), and 1001 is refused.
        String limit = "x".repeat(1000);
        // Counts taken before the refusals; unchanged counts afterwards show that no check reached
        // the server, not even a file upload.
        int saves = server.all("_GameSave").size();
        int files = server.all("_File").size();
        // An empty name counts as missing.
        assertRefused(save("", "castle", file("a.sav"), null), IllegalArgumentException.class, "Missing Name parameter.");
        assertRefused(save("Level 3", null, file("a.sav"), null), IllegalArgumentException.class, "Missing Summary parameter.");
        assertRefused(save("Level 3", limit + "x", file("a.sav"), null), IllegalArgumentException.class,
                "Summary parameter exceeded limit.");
        assertRefused(save("Level 3", "castle", null, null), IllegalArgumentException.class, "Missing GameFile parameter.");
        assertRefused(save("Level 3", "castle", file("a.sav"), file("cover.gif")), IllegalArgumentException.class,
                "Cover File must be png or jpg.");
        LCUser.logOut();
        // Once logged out, an otherwise valid save fails with IllegalAccessException and a null
        // message.
        assertRefused(save("Level 3", "castle", file("a.sav"), file("cover.jpg")), IllegalAccessException.class, null);
        assertEquals(saves, server.all("_GameSave").size());
        assertEquals(files, server.all("_File").size());

        player = LCUser.logIn(username, "secret", TDSUser.class).blockingFirst();
        save("Level 3", limit, file("a.sav"), null).saveInBackground().blockingFirst();
        assertEquals(saves + 1, server.all("_GameSave").size());
    }
}
