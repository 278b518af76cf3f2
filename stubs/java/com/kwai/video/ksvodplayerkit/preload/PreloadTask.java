// Stand-in for the Kuaishou player kit (not available here): one video's preload task.
package com.kwai.video.ksvodplayerkit.preload;

public class PreloadTask {
}
