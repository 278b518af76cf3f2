package com.belraren.update_app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

/** Rules: CheckVersionTool's decision between force, prompt, newer and no update (the app reports 1.4.0). */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionToolTest {

    private static String decide(String cur, String min, String notify) {
        StringBuilder out = new StringBuilder();
        UpdateAppBean bean = new UpdateAppBean().setCurVersion(cur).setMinVersion(min).setNotifyVersion(notify);
        CheckVersionTool.getInstance().handleVerInfo(AppHost.app(), bean, new CheckVersionTool.OnUpdateInfoCallBack() {
            @Override
            public void forceUpdate(UpdateAppBean b) {
                out.append("force");
            }

            @Override
            public void promptUpdate(UpdateAppBean b) {
                out.append("prompt");
            }

            @Override
            public void hasNewVersionUpdate(UpdateAppBean b) {
                out.append("new");
            }

            @Override
            public void noNewVerion() {
                out.append("none");
            }
        });
        return out.toString();
    }

    /** Below the minimum version the update is forced, even when the prompt version is also above. */
    @Test
    public void belowMinimumForces() {
        assertEquals("force", decide("1.6.0", "1.4.1", "1.5.0"));
    }

    /** At or above the minimum but below the notify version the user is prompted. */
    @Test
    public void belowNotifyPrompts() {
        assertEquals("prompt", decide("1.6.0", "1.4.0", "1.5.0"));
    }

    /** Only the current version above: a newer version without prompt (silent download case). */
    @Test
    public void onlyCurrentAboveIsNewVersion() {
        assertEquals("new", decide("1.6.0", "1.4.0", "1.4.0"));
    }

    /** The same version is no update. */
    @Test
    public void sameVersionIsNoUpdate() {
        assertEquals("none", decide("1.4.0", "1.4.0", "1.4.0"));
    }

    /** Versions compare as the numbers left after the dots go: "1.5" is 15, below the app's 140. */
    @Test
    public void dotsRemovedBeforeComparing() {
        assertEquals("none", decide("1.5", "1.0", "1.1"));
    }

    /** A server answer without versions is a failed check, not a crash. */
    @Test
    public void answerWithoutVersionsFailsTheCheck() {
        StringBuilder out = new StringBuilder();
        CheckVersionTool tool = CheckVersionTool.getInstance();
        tool.handleVerInfo(AppHost.app(), new UpdateAppBean().setCurVersion("1.0.0").setMinVersion("1.0.0").setNotifyVersion("1.0.0"),
                new CheckVersionTool.OnUpdateInfoCallBack() {
                    @Override
                    public void checkFail() {
                        out.append("fail");
                    }
                });
        tool.parseJson(AppHost.app(), "{\"content\":\"x\"}");
        assertEquals("fail", out.toString());
    }
}
