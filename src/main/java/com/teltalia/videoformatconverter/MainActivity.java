/*
 * Lets the user pick an output container, quality, frame rate, resolution, aspect, start time and
 * duration for one video, then converts it by running a bundled ffmpeg binary as a child process.
 * onCreate attaches three option fragments, wires the views and copies ffmpeg into the cache
 * directory. When the activity is launched with extras, it also fills the output path and duration
 * from them. Pressing start switches the views to progress mode, and a background task has loadJob
 * copy the activity's state into an FfmpegJob. That job's create builds the argument list, runs
 * ffmpeg and feeds parsed progress back through updateProgressBar. The inner job reads the
 * activity's extension, setting and vq fields directly, so these must hold values before create
 * runs.
 */
package com.teltalia.videoformatconverter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.timepicker.view.MyTimePickerDialog;
import com.timepicker.view.TimePicker;
import com.pribelio.fragment.FragmentAsptect;
import com.pribelio.fragment.FragmentFrameRate;
import com.pribelio.fragment.FragmentResolutionSpinner;
import com.videoformatconverter.adapter.Converted;
import com.videotomp3.ffmpeg.ProcessRunnable;
import com.videotomp3.ffmpeg.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    private static final String TAG = "MainActivity";

    /**
     * Kept in step with the activity through the resume, pause and back overrides at the end of
     * the class.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private ProgressBar progressBar = null;
    private ImageButton encodeCancel = null;
    private boolean shouldBegin = false;

    private TextView progressText = null;

    /**
     * The two time pickers write these in seconds, and they are only logged; loadJob sends the
     * labels' text to the job instead.
     */
    private int startsec;
    private int durationsec;
    /**
     * Last seek bar position; loadJob copies it into vq and into the job's quality string.
     */
    private int videoqualityseek;

    private CheckBox mEnableVideo;
    private ViewGroup mVideoFields;
    private SeekBar seekBar;

    private Spinner spinner;
    /**
     * The selected entry becomes extension, which is used both as the output file suffix in
     * video() and to choose codecs in FfmpegJob.create.
     */
    private String[] formats = {"avi", "asf", "dvd", "flv", "h264", "mp4", "m4v", "mkv",
            "mov", "3gp", "mpg", "mpeg", "mts", "rm", "vob", "wmv"};

    private String extension;

    private TextView mtime, mduration;

    public static final int progress_bar_type = 0;

    /**
     * Mirrors the video options checkbox; when true, create adds the aspect, quality, frame rate
     * and size arguments.
     */
    private boolean setting;

    /**
     * Absolute path of the ffmpeg binary in the cache directory, set by installFfmpeg before any
     * job is built.
     */
    private String mFfmpegInstallPath;

    EditText mInputFilepath;
    EditText mOutputFilename;
    private Button mStartButton;

    static public boolean isvideospeed, issamplerate, ischanels;

    private static final String TAG_FRAME_RATE = "TAG_FRAME_RATE";
    private static final String TAG_RESOLUTION = "TAG_RESOLUTION";
    private static final String TAG_ASPECT = "TAG_ASPECT";

    FragmentResolutionSpinner fResolution;
	FragmentResolutionSpinner fResolutionSpiner;
    FragmentAsptect fAspect;
    FragmentFrameRate fFrameRate;

    /**
     * Created when the activity is constructed and committed once in onCreate; a fragment
     * transaction cannot be committed a second time.
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    String videoduration;

    /**
     * fn holds the input path taken from the launching intent; it stays null without extras, and
     * then create throws.
     */
    String fn, totaldurationsec, curFileName, outFileName;
    private String aspect;
    /**
     * Copy of videoqualityseek taken in loadJob; create adds -q:v only when it is above zero.
     */
    private int vq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepath_main);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Each fragment is looked up by tag first, so a recreated activity reuses the fragment the
        // manager restored instead of adding a duplicate.
        fFrameRate = (FragmentFrameRate) manager.findFragmentByTag(TAG_FRAME_RATE);
        if (fFrameRate == null) {
            fFrameRate = new FragmentFrameRate();
            transaction.add(R.id.fragmentSpeedUpVideoFrameRate, fFrameRate, TAG_FRAME_RATE);
        }

        fResolutionSpiner = (FragmentResolutionSpinner) manager.findFragmentByTag(TAG_RESOLUTION);
        if (fResolutionSpiner == null) {
            fResolutionSpiner = new FragmentResolutionSpinner();
            transaction.add(R.id.fragmentCompressResolution, fResolutionSpiner, TAG_RESOLUTION);
        }

        fAspect = (FragmentAsptect) manager.findFragmentByTag(TAG_ASPECT);
        if (fAspect == null) {
            fAspect = new FragmentAsptect();
            transaction.add(R.id.fragmentCompressAspect, fAspect, TAG_ASPECT);
        }

        // One commit adds whichever of the three fragments were missing.
        transaction.commit();


        // findViews must run before initCheckBoxes, which uses mEnableVideo, and before the start
        // button listener is set below.
        findViews();
        initCheckBoxes();


        // Check for ffmpeg

        installFfmpeg();

        mStartButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();

        // Without extras the output path and duration labels stay empty until the user fills them.
        if (extras != null)
            video();
    }

    /**
     * Shows a picker seeded with the current clock time; the chosen h:m:s goes to the start label
     * and is converted to seconds, for example 1:02:03 gives 3600 + 120 + 3 = 3723.
     */
    public void starttimepicker(View v) {
        final Calendar c = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute, int selectedSec) {
                mtime.setText(getString(R.string.time) + String.format("%02d", selectedHour)
                        + ":" + String.format("%02d", selectedMinute) + ":" + String.format("%02d", selectedSec));
                startsec = 3600 * selectedHour + 60 * selectedMinute + selectedSec;
                Log.i(TAG, "Robin: " + startsec);

            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), true);

        mTimePicker.show();
    }

    /**
     * Same as starttimepicker, but it fills the duration label and durationsec.
     */
    public void durationpicker(View v) {
        final Calendar c = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute, int selectedSec) {
                mduration.setText(getString(R.string.time) + String.format("%02d", selectedHour)
                        + ":" + String.format("%02d", selectedMinute) + ":" + String.format("%02d", selectedSec));
                durationsec = 3600 * selectedHour + 60 * selectedMinute + selectedSec;
                Log.i(TAG, "Robin: " + durationsec);
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), true);

        mTimePicker.show();
    }

    /**
     * Opens the list of converted files.
     */
    public void open(View view) {
        Intent myIntent = new Intent(MainActivity.this, Converted.class);
        MainActivity.this.startActivity(myIntent);
    }

    /**
     * Binds the views and listeners and ends with progressstart, so the progress bar and cancel
     * button start out hidden.
     */
    private void findViews() {
        mEnableVideo = (CheckBox) findViewById(R.id.bwchk);
        mVideoFields = (ViewGroup) findViewById(R.id.videoFields);

        spinner = (Spinner) findViewById(R.id.spinnerFormat);
        // The spinner shows the entries of formats in their array order.
        ArrayAdapter<String> adapter_formats = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, formats);
        adapter_formats
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter_formats);
        spinner.setOnItemSelectedListener(this);


        seekBar = (SeekBar) findViewById(R.id.videoqualityseek);
        seekBar.setOnSeekBarChangeListener(customseekbarlistner);

        mOutputFilename = (EditText) findViewById(R.id.editText2);

        mtime = (TextView) findViewById(R.id.time);
        mduration = (TextView) findViewById(R.id.duration);

        mStartButton = (Button) findViewById(R.id.button1);

        progressBar = (ProgressBar) findViewById(R.id.encodeProgressBar);
        encodeCancel = (ImageButton) findViewById(R.id.encodeCancel);
        progressText = (TextView) findViewById(R.id.progressText);
        progressstart();
    }

    /**
     * Only progress changes matter here; touch start and stop are ignored.
     */
    private SeekBar.OnSeekBarChangeListener customseekbarlistner = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar arg0, int progress,
                                      boolean arg2) {
            // onseekbar change this value will change
            videoqualityseek = progress;
        }
    };

    /**
     * Checking the box shows the video option fields and sets setting; setChecked(true) comes
     * after the listener is attached, so a change from unchecked goes through it.
     */
    private void initCheckBoxes() {

        mEnableVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                int vis = isChecked ? View.VISIBLE : View.INVISIBLE;
                setting = isChecked;
                mVideoFields.setVisibility(vis);
            }
        });
        mEnableVideo.setChecked(true);

    }

    /**
     * Stores the chosen format as extension and, when the activity was launched with extras,
     * rebuilds the output path with the new suffix.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        spinner.setSelection(position);
        extension = (String) spinner.getSelectedItem();

        if (getIntent().getExtras() != null)
            video();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the output path from the input name, without its folders or extension, plus the
     * selected format; input /x/clip.mov with mp4 gives sdcard/Video Format Converter/clip.mp4.
     * The bundle is not checked for null here, so both callers test getExtras first.
     */
    private void video() {
        Bundle bundle = getIntent().getExtras();

        fn = bundle.getString("videofilename");
        videoduration = bundle.getString("videoduration");
        mOutputFilename.setText("sdcard/Video Format Converter/" +
                removeExtension(fn) + "." + extension);
        mduration.setText(videoduration);

    }

    /**
     * Enters progress mode: bar, cancel button and text are shown, and the start button ends up
     * INVISIBLE because the last call on it wins.
     */
    public void progresclick() {
        progressBar.setProgress(0);
        mStartButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        encodeCancel.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Idle state: progress bar and cancel button hidden, progress text and start button shown.
     */
    public void progressstart() {
        progressBar.setProgress(0);
        mStartButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        encodeCancel.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onPostExecute; the progress text stays visible with its last value.
     */
    public void progressFinish() {
        encodeCancel.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        mStartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the background task; the views are updated on the UI thread, and exceptions from
     * updating them are dropped.
     */
    public void updateProgressBar(final int progress) {

        if (progressBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressBar.setProgress(progress);
                        progressText.setText("Conversion progress: " + progress + "/100 %");
                        Log.i(TAG, "progress: " + progress);
                    } catch (Exception e) {

                    }
                }
            });

        }

    }

    /**
     * Exits the whole application process.
     */
    public void onCancelClicked(View v) {
        System.exit(0);
    }

    @Override
    public void onClick(View v) {

        // Switching to progress mode hides the start button while the job runs.
        progresclick();
        Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();

        mOutputFilename = (EditText) findViewById(R.id.editText2);
        // The job runs off the UI thread because create blocks until ffmpeg exits; onPostExecute
        // then restores the buttons on the UI thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FfmpegJob job = new FfmpegJob(mFfmpegInstallPath);
                loadJob(job);
                // create itself starts ffmpeg and waits for it; the ProcessRunnable it returns
                // wraps the same ProcessBuilder.
                job.create().run();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                progressFinish();
                Toast.makeText(MainActivity.this, "Converting Finished.", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * Copies the fragment choices and view text into the job; time and duration are the labels'
     * displayed text, not the picker seconds.
     */
    private void loadJob(FfmpegJob job) {
        job.inputPath = fn;
        job.frameRate = fFrameRate.getFrameRate();
        job.aspect = fAspect.getAspect();
        job.numOfWidthPixels = fResolutionSpiner.getScreenWidth();
        job.numOfHeightPixels = fResolutionSpiner.getScreenHeight();

        job.outputPath = mOutputFilename.getText().toString();
        if (!mtime.toString().isEmpty()) {
            job.time = mtime.getText().toString();
        }
        if (!mduration.toString().isEmpty()) {
            job.duration = mduration.getText().toString();
        }
        vq = videoqualityseek;
        job.videoquality = String.valueOf(videoqualityseek);

    }

    /**
     * Holds one conversion's settings; create turns them into ffmpeg arguments in this order:
     * input, codecs, optional video options, trim, output.
     */
    public class FfmpegJob {
        private final String mFfmpegPath;
        public String inputPath;
        public String inputFormat;
        public String inputAudioCodec;
        public String audioCodec;
        public String outputPath;
        public String duration;
        public String bitrate;
        public boolean disableAudio;
        public String time;
        public String videoquality;
        private int numOfWidthPixels;
        private int numOfHeightPixels;
        private double frameRate;
        private String aspect;

        public FfmpegJob(String ffmpegPath) {
            mFfmpegPath = ffmpegPath;
        }

        public ProcessRunnable create() {
            if (inputPath == null || outputPath == null) {
                throw new IllegalStateException("Need an input and output filepath!");
            }
            List<String> cmd = new LinkedList<String>();
            cmd.add(mFfmpegPath);
            // -y lets ffmpeg overwrite an existing output file without asking.
            cmd.add("-y");
            cmd.add("-i");
            cmd.add(inputPath);

            // Allows encoders that ffmpeg marks as experimental.
            cmd.add("-strict");
            cmd.add("experimental");

            boolean extchk = false;


            // Only these four containers get explicit codec pairs; every other entry in formats
            // falls through to libx264.
            if (extension.endsWith("asf") || extension.endsWith("wmv")
                    || extension.endsWith("flv") || extension.endsWith("mp4")) {

                extchk = true;

            }

            if (extchk) {
                if (extension.endsWith("asf")) {
                    cmd.add("-codec:v");
                    cmd.add("msmpeg4v2");
                    cmd.add("-codec:a");
                    cmd.add("ac3");
                }
                if (extension.endsWith("wmv")) {
                    cmd.add("-codec:v");
                    cmd.add("msmpeg4");
                    cmd.add("-codec:a");
                    cmd.add("wmav2");
                }
                if (extension.endsWith("flv")) {

                    cmd.add("-codec:v");
                    cmd.add("flv");
                    cmd.add("-codec:a");
                    cmd.add("aac");
                }
                if (extension.endsWith("mp4")) {
                    cmd.add("-codec:v");
                    cmd.add("mpeg4");
                    cmd.add("-codec:a");
                    cmd.add("aac");


                }
            }


            if (!extchk) {
                cmd.add("-codec:v");
                cmd.add("libx264");
                cmd.add("-codec:a");
                cmd.add("copy");
            }

            // These options follow the input, so they apply to the output; aspect here is the
            // job's own field set by loadJob, which shadows the activity's field.
            if (setting) {

                cmd.add("-aspect");
                cmd.add(aspect);
                // vq is read from the activity; at zero, ffmpeg keeps its default quality.
                if (vq > 0) {
                    cmd.add("-q:v");
                    cmd.add(videoquality);
                }
                cmd.add("-r");
                // frameRate is a double, so 25 becomes the string 25.0.
                cmd.add(String.valueOf(frameRate));

                cmd.add("-s");
                // For example, 1280 and 720 give 1280x720.
                cmd.add(numOfWidthPixels + "x" + numOfHeightPixels);

            }

            // Placed after the input, -ss and -t trim the output while decoding.
            if (!TextUtils.isEmpty(time)) {
                cmd.add("-ss");
                cmd.add(time);
            }
            if (!TextUtils.isEmpty(duration)) {
                cmd.add("-t");
                cmd.add(duration);
            }
            cmd.add(outputPath);

            // Testing output
            String total = "";
            // Joins the arguments with single spaces only for logging; the process gets the list
            // itself.
            for (int i = 0; i < cmd.size(); i++) {
                total += cmd.get(i);
                if (i != cmd.size() - 1) total += " ";

            }
            Log.d("doEncode", total);
            Log.i(TAG, "My Total: " + total);

            // A list is passed without a shell, so paths containing spaces, such as the output
            // folder, stay single arguments.
            ProcessBuilder pb = new ProcessBuilder(cmd);
            try {
                Process p = pb.start();
                // ffmpeg writes its Duration line and its time= status updates to stderr, so
                // progress is read from there.
                Scanner sc = new Scanner(p.getErrorStream());
                Pattern durPattern = Pattern.compile("(?<=Duration: )[^,]*");
                // Horizon 0 lets the scanner read as far as needed, blocking until Duration:
                // appears or the stream ends.
                String dur = sc.findWithinHorizon(durPattern, 0);
                if (dur == null)
                    throw new RuntimeException("Could not parse duration.");
                String[] hms = dur.split(":");
                // For example, Duration 00:01:40.00 gives 0*3600 + 1*60 + 40.0 = 100 seconds.
                double totalSecs = Integer.parseInt(hms[0]) * 3600 +
                        Integer.parseInt(hms[1]) * 60 +
                        Double.parseDouble(hms[2]);
                Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]*");
                String match;
                // Each time= value divided by the total gives a fraction; 00:00:25.00 of 100
                // seconds gives 0.25, so the bar shows 25.
                while ((match = sc.findWithinHorizon(timePattern, 0)) != null) {
                    String[] matchSplit = match.split(":");
                    double progress = (Integer.parseInt(matchSplit[0]) * 3600 + Integer.parseInt(matchSplit[1]) * 60
                            + Double.parseDouble(matchSplit[2])) / totalSecs;
                    int prog = (int) (100 * progress);
                    updateProgressBar(prog);
                }
                sc.close();
                // The loop ends when stderr closes, and waitFor then waits for the process to
                // exit.
                p.waitFor();

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            return new ProcessRunnable(pb);
        }
    }

    /**
     * Copies the bundled binary out of the raw resources only when the file is absent, but sets
     * the executable bit on every launch.
     */
    private void installFfmpeg() {
        File ffmpegFile = new File(getCacheDir(), "ffmpeg");
        mFfmpegInstallPath = ffmpegFile.toString();
        Log.d(TAG, "ffmpeg install path: " + mFfmpegInstallPath);
        if (!ffmpegFile.exists()) {
            try {
                ffmpegFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "Failed to create new file!", e);
            }
            Utils.installBinaryFromRaw(this, R.raw.ffmpeg, ffmpegFile);
        }
        ffmpegFile.setExecutable(true);
    }

    /**
     * Strips the folders and the last extension: /a/b/clip.final.mp4 gives clip.final, and a name
     * without a dot comes back unchanged.
     */
    public String removeExtension(String path) {
        String separator = System.getProperty("file.separator");
        String filen;

        int lastSeparatorIndex = path.lastIndexOf(separator);
        if (lastSeparatorIndex == -1) {
            filen = path;
        } else {
            filen = path.substring(lastSeparatorIndex + 1);
        }
        int extensionIndex = filen.lastIndexOf(".");
        if (extensionIndex == -1)
            return filen;

        return filen.substring(0, extensionIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * The ad gets the back press before the default handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
