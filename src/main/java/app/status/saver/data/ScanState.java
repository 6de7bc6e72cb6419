/*
 * Holds one static flag, separate from MediaSource.needsRefresh, which MediaRepository.scan sets.
 */
package app.status.saver.data;

/**
 * Set when a background scan saved new files, so the tabs reload on resume.
 */
public class ScanState {

    public static boolean needsRefresh = false;
}
