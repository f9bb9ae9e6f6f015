/*
 * Drives MainActivity under Robolectric the way VideoActivity opens it, with the videofilename and
 * videoduration extras, and checks both the screen and the ffmpeg command it builds. Conversion
 * tests make a real one-second clip with the ffmpeg found on the machine's PATH and tap Start.
 * They then pump the main looper until the Converting Finished. toast shows, and read the command
 * back as the last log entry under the doEncode tag. Helpers that change the UI idle the main
 * looper afterwards, because Robolectric runs posted main-thread work only then.
 */
package com.teltalia.videoformatconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.videoformatconverter.adapter.Converted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by clip(), which makes a new temporary folder on each call; the conversion tests also
     * write their outputs there.
     */
    private File dir;

    /** The converter screen as VideoActivity opens it. */
    private MainActivity open(String path, String duration) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("videofilename", path);
        intent.putExtra("videoduration", duration);
        // setup() takes the activity through create, start, resume and visible, so views and
        // listeners exist before a test touches them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-second clip with sound, made by the machine's ffmpeg. */
    private File clip() throws Exception {
        dir = Files.createTempDirectory("vfc").toFile();
        File clip = new File(dir, "clip.mkv");
        // Two lavfi inputs, a 160x120 test pattern at 10 fps and a sine tone, go into one Matroska
        // file; -shortest ends it with the shorter input.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=1", "-shortest", clip.getPath());
        return clip;
    }

    private static String run(String... command) throws Exception {
        // stderr is merged and read to the end before waitFor, so the tool cannot stall on a full
        // pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder out = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            out.append(line).append('\n');
        }
        // The collected output is the failure message, so a nonzero exit shows what the tool
        // printed.
        assertEquals(out.toString(), 0, process.waitFor());
        return out.toString().trim();
    }

    private static void selectFormat(MainActivity activity, String format) {
        select(activity.findViewById(R.id.spinnerFormat), format);
    }

    private static void select(Spinner spinner, String item) {
        // Entries are matched by equals, so item must be the exact label, e.g. 59.94p.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Reached only when no entry matched.
        fail("no item " + item);
    }

    /**
     * Taps Start with the output typed into editText2, runs the check (if any) while converting,
     * waits for the end and returns the command.
     */
    private String convert(MainActivity activity, String output, Runnable whileConverting) throws Exception {
        ((EditText) activity.findViewById(R.id.editText2)).setText(output);
        // convert returns only after the finish toast, so one conversion is done before a test
        // starts the next.
        activity.findViewById(R.id.button1).performClick();
        if (whileConverting != null) {
            whileConverting.run();
        }
        // Up to 600 rounds of 100 ms, about a minute. Each round idles the looper so work posted
        // to the main thread, the toast among it, gets run.
        for (int i = 0; i < 600 && !"Converting Finished.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("Converting Finished.", ShadowToast.getTextOfLatestToast());
        // The last doEncode entry is taken, so in a test with several conversions it is the latest
        // one's command.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("doEncode");
        return logs.get(logs.size() - 1).msg;
    }

    /** Sets the latest time picker dialog to h, m, s and taps OK. */
    private static void pick(int hours, int minutes, int seconds) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the picker as its first child, and the picker's three
        // NumberPickers are hours, minutes and seconds in that order.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) picker.getChildAt(0)).setValue(hours);
        ((NumberPicker) picker.getChildAt(1)).setValue(minutes);
        ((NumberPicker) picker.getChildAt(2)).setValue(seconds);
        // OK hands the three values to the dialog's listener, and the idle lets the field update
        // run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void formatChoiceSetsTheSuggestedOutputAndTheScreenStartsIdle() {
        MainActivity activity = open("/videos/clip.avi", "00:00:02");
        EditText output = activity.findViewById(R.id.editText2);

        // Before a format is chosen, the suggestion keeps the input's own extension in the app
        // folder: /videos/clip.avi gives sdcard/Video Format Converter/clip.avi.
        assertEquals("sdcard/Video Format Converter/clip.avi", output.getText().toString());
        assertEquals("00:00:02", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
        selectFormat(activity, "mp4");
        // Choosing mp4 swaps only the extension.
        assertEquals("sdcard/Video Format Converter/clip.mp4", output.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressText).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.encodeProgressBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.encodeCancel).getVisibility());
        // Even with a null View, open must start the Converted library screen.
        activity.open(null);
        assertEquals(Converted.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickersPutHoursMinutesSecondsInTheirFields() {
        MainActivity activity = open("/videos/clip.avi", "00:00:02");

        // The picker methods are called directly with no View, as a button's onClick would call
        // them.
        activity.starttimepicker(null);
        // 1, 2 and 3 must show zero-padded as 01:02:03.
        pick(1, 2, 3);
        assertEquals("01:02:03", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        activity.durationpicker(null);
        pick(0, 1, 30);
        assertEquals("00:01:30", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void startConvertsTheVideoAndEndsIdle() throws Exception {
        MainActivity activity = open(clip().getPath(), "00:00:01");
        selectFormat(activity, "mp4");
        File output = new File(dir, "out.mp4");
        ProgressBar progress = activity.findViewById(R.id.encodeProgressBar);

        // Runs right after the tap while the job is still going: the progress bar must be shown,
        // Start hidden and Cancel wired.
        String command = convert(activity, output.getPath(), () -> {
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.button1).getVisibility());
            assertTrue(activity.findViewById(R.id.encodeCancel).hasOnClickListeners());
        });

        // The command must run the ffmpeg kept in the cache folder and begin by allowing overwrite
        // and naming the input.
        assertTrue(command.startsWith(new File(activity.getCacheDir(), "ffmpeg") + " -y -i "));
        // The 160x120 clip must come out 320x240, the default size the screen puts on the command.
        assertEquals("320,240", run("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=width,height", "-of", "csv=p=0", output.getPath()));
        // A progress above zero shows the bar tracked the encode before it was hidden again.
        assertTrue(progress.getProgress() > 0);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button1).getVisibility());
    }

    @Test
    public void eachContainerGetsItsCodecsAndTheOutputGoesLast() throws Exception {
        MainActivity activity = open(clip().getPath(), "00:00:01");
        // Each container's expected codec options, checked where they must appear: right after
        // -strict experimental.
        String[][] expected = {
                {"asf", "-codec:v msmpeg4v2 -codec:a ac3"},
                {"wmv", "-codec:v msmpeg4 -codec:a wmav2"},
                {"flv", "-codec:v flv -codec:a aac"},
                {"mp4", "-codec:v mpeg4 -codec:a aac"},
                {"mkv", "-codec:v libx264 -codec:a copy"}};
        for (String[] format : expected) {
            selectFormat(activity, format[0]);
            String output = new File(dir, "out." + format[0]).getPath();
            String command = convert(activity, output, null);
            assertTrue(command, command.contains(" -strict experimental " + format[1] + " "));
            // The output path must be the last argument.
            assertTrue(command, command.endsWith(" " + output));
        }
    }

    @Test
    public void videoOptionsGoOnTheCommandOnlyWhileTicked() throws Exception {
        MainActivity activity = open(clip().getPath(), "00:00:01");
        String output = new File(dir, "out.mkv").getPath();
        selectFormat(activity, "mkv");

        String command = convert(activity, output, null);
        // With the video box ticked and nothing changed, the defaults are aspect 4:3, frame rate
        // 16.0 and size 320x240, with no quality option.
        assertTrue(command, command.contains(" -aspect 4:3 -r 16.0 -s 320x240 "));
        ((SeekBar) activity.findViewById(R.id.videoqualityseek)).setProgress(5);
        select(activity.findViewById(R.id.spinnerFrameRate), "59.94p");
        command = convert(activity, output, null);
        // Quality 5 adds -q:v 5, and the 59.94p label becomes -r 59.94, between aspect and size.
        assertTrue(command, command.contains(" -aspect 4:3 -q:v 5 -r 59.94 -s 320x240 "));
        ((CheckBox) activity.findViewById(R.id.bwchk)).setChecked(false);
        // Unticking bwchk hides the video fields and must drop all four options.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.videoFields).getVisibility());
        command = convert(activity, output, null);
        for (String option : new String[]{"-aspect", "-q:v", "-r", "-s"}) {
            assertFalse(command, command.contains(" " + option + " "));
        }
    }

    @Test
    public void startAndDurationGoOnTheCommandOnlyWhenSet() throws Exception {
        // A null duration extra leaves the duration unset, so the first command has neither -ss
        // nor -t.
        MainActivity activity = open(clip().getPath(), null);
        String output = new File(dir, "out.mkv").getPath();
        selectFormat(activity, "mkv");

        String command = convert(activity, output, null);
        assertFalse(command, command.contains(" -ss ") || command.contains(" -t "));
        activity.starttimepicker(null);
        pick(0, 0, 0);
        activity.durationpicker(null);
        pick(0, 0, 1);
        command = convert(activity, output, null);
        // A start of zero still counts as set, and both options go just before the output.
        assertTrue(command, command.endsWith(" -ss 00:00:00 -t 00:00:01 " + output));
    }

    @Test
    public void withoutExtrasTheScreenOpensAndTakesAFormat() {
        // The intent carries no extras at all.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        selectFormat(activity, "mp4");
        // With no input name there is nothing to rename, so the output field stays empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
    }

    @Test(expected = IllegalStateException.class)
    public void aJobWithoutInputIsRefused() {
        MainActivity activity = open("/videos/clip.avi", "00:00:02");
        // A job created before any input is given must throw IllegalStateException.
        activity.new FfmpegJob("ffmpeg").create();
    }

    @Test
    public void removeExtensionKeepsTheNameWithoutFolderOrLastExtension() {
        // Built only, not set up, since removeExtension needs no views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

        assertEquals("clip", activity.removeExtension("/a/b/clip.mp4"));
        // Only the last extension goes, so x.tar.gz gives x.tar, and a name without a dot comes
        // back whole.
        assertEquals("x.tar", activity.removeExtension("x.tar.gz"));
        assertEquals("clip", activity.removeExtension("clip"));
    }
}
