/*
 * Runs one JUnit test under Robolectric from main and exits with status 0 only when it passed. The
 * test starts a local ContentServer and builds an activity whose launch intent carries a referrer
 * extra. One Game object serves as both the IOnClient and the banner's listener, so every callback
 * prints in one stream. Each batch of calls is followed by Idle, which runs what was queued on the
 * main looper. The banner is loaded and polled until it reports, then shown; AppQuit and stopping
 * the server end the run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prinera.yovoplugin.ClientSDK;
import com.prinera.yovoplugin.IOnClient;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_PRINERA;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ContentServer;

/**
 * The start: does the Unity game's part, under Robolectric in place of a device. It builds the game's
 * launcher activity, constructs PrineRa and then ClientSDK with a client that prints every callback,
 * points AddUrlDomins at the stand-in content server and makes a few calls.
 * Run: mvn -q test-compile exec:exec@host
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    public static void main(String[] args)
    {
        Result result = JUnitCore.runClasses(HostExample.class);
        // getTrace gives each failure's full stack trace, not just its message.
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        // The exit status lets the calling build step fail when the test fails.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void Print(String line)
    {
        System.out.println(line);
    }

    /** The game's callbacks: each one is printed. */
    static class Game implements IOnClient, IOnExampleAdUnit
    {
        /**
         * Either load outcome sets this flag, so run's polling loop stops on success or on
         * failure.
         */
        boolean m_isBannerDone = false;

        public void OnSetVideoVolume(int volume) { Print("OnSetVideoVolume(" + volume + ")"); }
        public void OnGetClientID(int scope, String id, String os, String bundle) { Print("OnGetClientID(" + scope + ", " + id + ", " + os + ", " + bundle + ")"); }
        public void OnGetInstallRefferer(String referrer) { Print("OnGetInstallRefferer(" + referrer + ")"); }
        public void OnCrashReport(String tag, String message) { Print("OnCrashReport(" + tag + ", " + message + ")"); }
        public void OnRateApp(int rating) { Print("OnRateApp(" + rating + ")"); }
        public void OnAppTryQuit(int answer) { Print("OnAppTryQuit(" + answer + ")"); }
        public void OnAddNetworkInit(int id, boolean ok, String why) { Print("OnAddNetworkInit(" + id + ", " + ok + ", " + why + ")"); }
        public void OnChangeOrientation(int orientation) { Print("OnChangeOrientation(" + orientation + ")"); }

        public void OnLoaded() { Print("banner: OnLoaded"); m_isBannerDone = true; }
        public void OnClosed() { Print("banner: OnClosed"); }
        public void OnShowing() { Print("banner: OnShowing"); }
        public void OnRewarded() { Print("banner: OnRewarded"); }
        public void OnClicked() { Print("banner: OnClicked"); }
        public void OnFailedToLoad(int code, String why) { Print("banner: OnFailedToLoad(" + code + ", " + why + ")"); m_isBannerDone = true; }
        public void OnCrossData(int rule, String id) { Print("banner: OnCrossData(" + rule + ", " + id + ")"); }
        public void OnDestroy() { Print("banner: OnDestroy"); }
        public void OnClickedGameList(String id) { Print("banner: OnClickedGameList(" + id + ")"); }
    }

    @Test
    public void run() throws Exception
    {
        ContentServer server = new ContentServer();
        server.Start();
        // Read after Start, so the URL names the running server.
        String url = server.GetBaseUrl();

        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("referrer", "utm_source=host&utm_medium=example")).setup().get();
        Game game = new Game();

        // PrineRa is built first because ClientSDK's view-opening calls and the views reach the
        // activity through PrineRa.GetA().
        PrineRa prineRa = new PrineRa(activity, game, true, "token", "", 0, 50, true, "#202020", 4, 0, 1);
        ClientSDK clientSDK = new ClientSDK(activity, game, true, 0);
        // All three domains get the same URL, so every request goes to the local server.
        prineRa.AddUrlDomins(url, url, url);
        // Runs the work the constructors and AddUrlDomins queued on the main looper before the
        // heights are read.
        Idle();

        Print("PrineRa.BannerGetHeight() = " + prineRa.BannerGetHeight());
        Print("ClientSDK.BannerGetHeight() = " + clientSDK.BannerGetHeight());

        prineRa.GetClientID();
        clientSDK.GetInstallRefferer(0);
        clientSDK.AddNetworkInit(3, "ca-app-pub-example~1");
        clientSDK.AddNetworkInit(5, "unity-game-id");
        clientSDK.ChangeOrientation(2);
        Idle();

        // BlockInfo reads the screen's proportions from its name, so a banner 50 px high is shown
        // 50 * 320 / 50 = 320 px wide.
        prineRa.AddBlockInfo(0, "{\"Y\":\"11\",\"V\":\"\",\"I\":\"icon.png\",\"S\":\"banner_320x50.png\","
                + "\"C\":\"click?b=11\",\"T\":\"A game\",\"D\":\"Play it\"}");
        // _BOTTON places the banner bottom centre.
        ExampleBanner_PRINERA banner = new ExampleBanner_PRINERA(game, EGravity._BOTTON);
        banner.Load("", 0);
        // The 10-second deadline stops a load that never reports from hanging the test; Show still
        // runs afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!game.m_isBannerDone && System.currentTimeMillis() < end)
        {
            // The sleep gives background downloads time between drains of the main looper.
            Thread.sleep(20);
            Idle();
        }
        // The banner is shown even when loading failed or timed out.
        banner.Show(0);
        Idle();

        // AppQuit runs before the server stops.
        prineRa.AppQuit();
        server.Stop();
    }

    static void Idle()
    {
        // Runs every task currently queued on the main looper, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
