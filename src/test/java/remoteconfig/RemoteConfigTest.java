package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import configstore.ConfigFetchContinuation;
import configstore.ConfigResult;
import core.CoreApp;
import fetch.ActivateConfigContinuation;

/** The remote config replacement driven the way SplashActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noServer() {
        System.clearProperty(a_2.SERVER_FILE_PROPERTY);
    }

    private static <T> Task<T> complete(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("task completes", task.isComplete());
        return task;
    }

    private static RemoteConfigClient client() throws Exception {
        CoreApp app = CoreApp.getInstance();
        app.checkNotDeleted();
        RemoteConfigClient client = ((RemoteConfigRegistry) app.components.get(RemoteConfigRegistry.class)).defaultInstance();
        Map<String, String> defaults = new HashMap<>();
        defaults.put("AOA_INTER_SPLASH_2304", "2");
        defaults.put("NATIVE_HOME_2304", "1");
        complete(client.defaultsCache.put(new ConfigResult(new JSONObject(defaults), ConfigResult.defaultFetchTime, new JSONArray(), new JSONObject())));
        return client;
    }

    private static Task<Boolean> fetchAndActivate(RemoteConfigClient client) throws Exception {
        RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
        builder.minimumFetchIntervalInSeconds = 3600L;
        complete(Tasks.call(client.executor, new FetchCallable(client, new RemoteConfigSettings(builder))));
        a_2 fetchHandler = client.fetchHandler;
        long interval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", a_2.j);
        return complete(fetchHandler.f.get()
                .continueWithTask(fetchHandler.c, new ConfigFetchContinuation(fetchHandler, interval))
                .onSuccessTask(client.executor, response -> Tasks.<Void>forResult(null))
                .onSuccessTask(client.executor, new ActivateConfigContinuation(client)));
    }

    private void serve(String json) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(a_2.SERVER_FILE_PROPERTY, file.getPath());
    }

    @Test
    public void fetchedValuesReplaceDefaultsOnceActivated() throws Exception {
        RemoteConfigClient client = client();
        assertEquals("2", client.getString("AOA_INTER_SPLASH_2304"));

        serve("{\"AOA_INTER_SPLASH_2304\": \"1\"}");
        assertTrue(fetchAndActivate(client).getResult());
        assertEquals("1", client.getString("AOA_INTER_SPLASH_2304"));
        assertEquals("1", client.getString("NATIVE_HOME_2304"));
        assertEquals("", client.getString("UNKNOWN"));

        // within the minimum interval nothing is fetched, so there is nothing new to activate
        serve("{\"AOA_INTER_SPLASH_2304\": \"0\"}");
        assertFalse(fetchAndActivate(client).getResult());
        assertEquals("1", client.getString("AOA_INTER_SPLASH_2304"));
    }

    @Test
    public void fetchFailsWithoutServerOrWithBadJsonAndDefaultsApply() throws Exception {
        RemoteConfigClient client = client();

        Task<Boolean> noServer = fetchAndActivate(client);
        assertFalse(noServer.isSuccessful());
        assertTrue(noServer.getException() instanceof IOException);

        serve("{not json");
        Task<Boolean> badJson = fetchAndActivate(client);
        assertFalse(badJson.isSuccessful());
        assertTrue(badJson.getException() instanceof JSONException);

        assertEquals("2", client.getString("AOA_INTER_SPLASH_2304"));
    }
}
