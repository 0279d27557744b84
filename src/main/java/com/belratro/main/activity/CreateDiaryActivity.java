/*
 * Runs the screen for writing a new diary entry or editing an existing one, with a title, text, an
 * optional photo and an optional voice recording. onCreate takes the Diary from the launching
 * intent, or makes a new one, and keeps a snapshot of the editable fields when editing. onResume
 * builds the views once and then binds the diary to them on every resume. saveEntry starts an
 * upload chain: each call to uploadChanges starts one task, and onMessage calls uploadChanges
 * again when that task finishes, until the diary itself is created or updated and stored locally.
 * Background music is paused while a recording is made or played, and wasMusicPlaying records
 * whether it must be resumed afterwards.
 */
package com.belratro.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.task.TaskLauncher;
import com.belratro.main.views.ImagePickerPanel;
import com.belratro.main.views.RecordDialog;
import com.belratro.util.AudioRecorder;
import com.belratro.util.BitmapHelper;
import com.belratro.util.BitmapLoader;
import com.belratro.util.DateUtils;
import com.belratro.util.FileUtils;
import com.belratro.util.ImageDownloader;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;

import java.io.File;
import java.util.Calendar;

public class CreateDiaryActivity extends BaseActivity
{
    EditText titleEdit;
    EditText contentEdit;

    ImageView photoView;
    ImageView recordIcon;
    ImageView removePhotoIcon;
    ImageView deleteAudioIcon;
    ImageView playIcon;
    ImageView audioIcon;

    TextView addPhotoHint;
    TextView recordHint;
    TextView durationText;

    ImagePickerPanel photoPicker;
    RecordDialog recordPanel;

    /**
     * Used here only for playback and for reading a file's duration. bindData creates a new
     * instance on every resume.
     */
    AudioRecorder audioPlayer;
    /**
     * Also created in bindData, so persistDiary and updateDiary rely on onResume having run first.
     */
    DiaryRepository diaryStore;

    /**
     * Holds only title, content, imageUrl and recordUrl, copied in onCreate when the intent
     * carries a Diary. Null means create mode, which makes uploadChanges create a diary instead of
     * updating one.
     */
    Diary originalDiary;
    /**
     * The working copy that the screen edits. imageUri and recordUri are local file paths, and
     * imageUrl and recordUrl are uploaded URLs. A null URL next to a non-null path marks an
     * attachment that still has to be uploaded.
     */
    Diary diary;
    /**
     * Shown by saveEntry. It is dismissed by onMessage on the last result or a failure, or by
     * uploadChanges when nothing changed.
     */
    ProgressDialog progressDialog;
    /**
     * Passed to startActivityForResult by cropPhoto. onActivityResult has no case for it, so the
     * crop result goes to the default branch. The cropped image is reached because it overwrites
     * the file at diary.imageUri.
     */
    final int cropRequestCode = 1001;

    /**
     * Set only when pauseMusic actually paused the player. resumeMusic clears it before resuming,
     * so one pause leads to at most one resume.
     */
    boolean wasMusicPlaying = false;

    /**
     * Clears both the path and the URL. uploadChanges then uploads nothing, and in edit mode an
     * original imageUrl now counts as a removed photo.
     */
    void clearPhoto()
    {
        diary.imageUri = null;
        diary.imageUrl = null;
        refreshPhoto();
    }

    /**
     * Results of the upload chain started by uploadChanges. 208 is a new diary, 2081 an update,
     * 401 an image and 402 an audio upload. A diary result counts as success only if it is a Diary
     * with diaryId > 0. The progress dialog stays up between chain steps and is dismissed only on
     * the final result or a failure.
     */
    @Override
    protected void onMessage(Message msg)
    {
        switch (msg.what)
        {
        case 208:
            if (msg.obj instanceof Diary && ((Diary) msg.obj).diaryId > 0)
            {
                Diary uploaded = (Diary) msg.obj;
                // Stores the server's returned copy, which carries the server diaryId, not the
                // local working diary.
                persistDiary(uploaded);
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "上传日记成功");
                finish();
            }
            else
            {
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "上传日记失败,请重试");
            }
            break;
        case 2081:
            if (msg.obj instanceof Diary && ((Diary) msg.obj).diaryId > 0)
            {
                Diary updated = (Diary) msg.obj;
                // The local row is updated from the server copy, and the same copy goes back to
                // the caller under the "Diary" extra, the key onCreate reads.
                updateDiary(updated);
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "更新日记成功");
                Intent result = new Intent();
                result.putExtra("Diary", updated);
                setResult(RESULT_OK, result);
                finish();
            }
            else
            {
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "更新日记失败,请重试");
            }
            break;
        case 401:
            if (msg.obj instanceof String)
            {
                // Once imageUrl is set, the next uploadChanges call skips the image branch and
                // moves on to the recording or the diary. Without it the image would be uploaded
                // again.
                diary.imageUrl = (String) msg.obj;
                uploadChanges();
            }
            else
            {
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "上传图片失败,请重试");
            }
            break;
        case 402:
            if (msg.obj instanceof String)
            {
                // As for the image, setting recordUrl moves the chain past the recording step.
                diary.recordUrl = (String) msg.obj;
                uploadChanges();
            }
            else
            {
                DialogUtil.dismissProgressDialog(progressDialog);
                ToastUtil.showToast(this, "上传录音失败,请重试");
            }
            break;
        default:
            break;
        }
    }

    /**
     * Finds or creates the DiaryDay row for the entry's calendar day, links the diary to it
     * through dayId, inserts the diary and keeps the day's entryCount. Formatting addDate as
     * yyyyMMdd and parsing it back drops the time, so an entry made at 14:30 maps to 00:00 of the
     * same day in the default time zone.
     */
    void persistDiary(Diary diary)
    {
        // Strip the time of day so that diaries are grouped per day
        long dayMs = DateUtils.parseDate(DateUtils.formatDate(diary.addDate, "yyyyMMdd"), "yyyyMMdd")
                .getTime();

        // The lookup key is the midnight value, so every entry of one day shares a single DiaryDay
        // row.
        DiaryDay diaryDay = diaryStore.findDayByDate(dayMs);
        if (diaryDay == null)
        {
            diaryDay = new DiaryDay();
            diaryDay.date = dayMs;
            diaryStore.insertDay(diaryDay);
        }
        // dayId is read from the same object passed to insertDay, so a newly created day supplies
        // its id here.
        diary.dayId = diaryDay.dayId;
        diaryStore.insertDiary(diary);
        // An id > 0 is taken as a successful insert, and entryCount is raised only then.
        if (diary.id > 0)
        {
            diaryDay.entryCount += 1;
            diaryStore.updateDay(diaryDay);
        }
        else
        {
            // A failed insert into a day that has no entries deletes that day row, so a day
            // created just above is not left empty. A day that already holds entries is kept.
            if (diaryDay.entryCount == 0)
            {
                diaryStore.deleteDayById(diaryDay.dayId);
            }
        }
    }

    /**
     * Playback is stopped so the removed file is not still heard. refreshAudio then shows the
     * empty recording state and resumes any paused music.
     */
    void clearRecording()
    {
        diary.recordUri = null;
        diary.recordUrl = null;
        stopPlayback();
        refreshAudio();
    }

    void updateDiary(Diary diary)
    {
        diaryStore.updateDiary(diary);
    }

    /**
     * With a photo attached, shows a panel holding the photo at screen width, whose click listener
     * handles removal. Without one, opens the image picker, created on first use. The soft
     * keyboard is hidden first in both cases.
     */
    void showPhotoOptions()
    {
        DialogUtil.hideSoftInput(this);
        if (!StringUtil.isEmpty(diary.imageUri))
        {
            View removeAttachmentPanel = getLayoutInflater().inflate(
                    R.layout.create_diary_remove_attachment, null);
            // The panel is added to contentLayout on each call.
            contentLayout.addView(removeAttachmentPanel);
            ImageView attachment = (ImageView) removeAttachmentPanel.findViewById(R.id.photo_view);
            Bitmap bitmap = BitmapHelper.getCachedFileBitmap(bitmapCache, diary.imageUri,
                    BitmapHelper.screenWidth);
            attachment.setImageBitmap(bitmap);
            removeAttachmentPanel.setOnClickListener(new AttachmentRemoveListener(this));
        }
        else
        {
            if (photoPicker == null)
            {
                photoPicker = new ImagePickerPanel(this);
            }
            photoPicker.show();
        }
    }

    /**
     * Needs diary.imageUri to be set, because new File(null) throws a NullPointerException. The
     * 2001 branch of onActivityResult catches that and resets the path.
     */
    void cropPhoto()
    {
        // Cleared before the crop activity takes the foreground and this activity's onPause runs.
        clearOnPause = false;
        // The crop result is written back over the input file through EXTRA_OUTPUT. Because
        // return-data is false, the cropped image is read from diary.imageUri, not from the
        // result intent. Output is a square 640 x 640 JPEG.
        Uri imageUri = Uri.fromFile(new File(diary.imageUri));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * The RecordDialog is bound to the current diary object and reused while the layout lives.
     * buildViews sets it back to null when it inflates a new layout.
     */
    void showRecordPanel()
    {
        if (recordPanel == null)
        {
            recordPanel = new RecordDialog(this, diary);
        }
        recordPanel.show();
    }

    /**
     * Plays the local recordUri and swaps the static icon for the frame animation. The listeners
     * receive this activity so they can react when playback ends or fails.
     */
    void startPlayback()
    {
        audioPlayer.startPlaying(diary.recordUri, new MediaCompletionListener(this), new MediaErrorListener(
                this));

        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(
                R.anim.play_music_animation);
        audioIcon.setImageDrawable(anim);
        anim.start();
    }

    /**
     * Restores the same first-frame icon, at the same size, that buildViews sets, so the icon
     * looks idle again after playback.
     */
    void stopPlayback()
    {
        audioPlayer.stopPlaying();

        Resources resources = getResources();
        int width = (int) resources.getDimension(R.dimen.play_music_width);
        int height = (int) resources.getDimension(R.dimen.play_music_height);
        Bitmap musicIcon = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
                R.drawable.music_play1, width, height);
        audioIcon.setImageBitmap(musicIcon);
    }

    /**
     * Does nothing when the player service is null or not playing. A RemoteException leaves
     * wasMusicPlaying unchanged, so no later resume follows.
     */
    void pauseMusic()
    {
        MusicPlayer player = App.getInstance().getPlayerService();
        if (player != null)
        {
            try
            {
                if (player.isPlaying())
                {
                    player.pause();
                    wasMusicPlaying = true;
                }
            }
            catch (RemoteException e)
            {
            }
        }
    }

    /**
     * Resumes only music that pauseMusic paused. The flag is cleared even when the service is gone
     * or the call fails.
     */
    void resumeMusic()
    {
        if (wasMusicPlaying)
        {
            wasMusicPlaying = false;
            MusicPlayer player = App.getInstance().getPlayerService();
            if (player != null)
            {
                try
                {
                    player.resume();
                }
                catch (RemoteException e)
                {
                }
            }
        }
    }

    /**
     * At least one of content, photo or recording is required, so a diary with only a title is
     * refused with a toast. An empty title is replaced by defaultTitle before the progress dialog
     * opens and the chain starts.
     */
    void saveEntry()
    {
        if (StringUtil.isEmpty(diary.content) && StringUtil.isEmpty(diary.imageUri)
                && StringUtil.isEmpty(diary.recordUri))
        {
            ToastUtil.showToast(this, "日记内容为空");
            return;
        }
        if (StringUtil.isEmpty(diary.title))
        {
            diary.title = defaultTitle();
        }

        DialogUtil.hideSoftInput(this);
        progressDialog = DialogUtil.showProgressDialog(this, null,
                "正在保存...", false, false);
        uploadChanges();
    }

    // Uploads pending attachments first; each finished upload comes back here through onMessage
    void uploadChanges()
    {
        if (diary.imageUrl == null && diary.imageUri != null)
        {
            TaskLauncher.launchImageUpload(handler, diary.imageUri);
        }
        else if (diary.recordUrl == null && diary.recordUri != null)
        {
            TaskLauncher.launchRecordUpload(handler, diary.recordUri);
        }
        else
        {
            // An edited diary is compared against the snapshot taken in onCreate. Only title,
            // content, imageUrl and recordUrl count as changes.
            if (originalDiary != null)
            {
                boolean needUpdate = false;
                // A null-safe comparison: two nulls count as equal, while null against an empty
                // string counts as a change.
                if ((originalDiary.title != null ? !originalDiary.title.equals(diary.title) : diary.title != null))
                {
                    needUpdate = true;
                }
                if ((originalDiary.content != null ? !originalDiary.content.equals(diary.content) : diary.content != null))
                {
                    needUpdate = true;
                }

                // Same null-safe rule for the photo URL. A removed photo (URL now null) and a
                // replaced one both count as changes.
                if (originalDiary.imageUrl != null)
                {
                    if (diary.imageUrl == null)
                    {
                        needUpdate = true;
                    }
                    else
                    {
                        if (!originalDiary.imageUrl.equals(diary.imageUrl))
                        {
                            needUpdate = true;
                        }
                    }
                }
                else
                {
                    if (diary.imageUrl != null)
                    {
                        needUpdate = true;
                    }
                }

                // The recording URL is compared the same way as the image URL.
                if (originalDiary.recordUrl != null)
                {
                    if (diary.recordUrl == null)
                    {
                        needUpdate = true;
                    }
                    else
                    {
                        if (!originalDiary.recordUrl.equals(diary.recordUrl))
                        {
                            needUpdate = true;
                        }
                    }
                }
                else
                {
                    if (diary.recordUrl != null)
                    {
                        needUpdate = true;
                    }
                }

                // With no change the dialog is closed and a toast is shown, but the activity stays
                // open.
                if (needUpdate)
                {
                    TaskLauncher.launchDiaryUpdate(handler, diary);
                }
                else
                {
                    DialogUtil.dismissProgressDialog(progressDialog);
                    ToastUtil.showToast(this, "日记内容没有变化");
                }
            }
            else
            {
                TaskLauncher.launchDiaryCreate(handler, diary);
            }
        }
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. For example, MONTH 0 and day 5 are passed to
     * the string resource as "1" and "5".
     */
    String defaultTitle()
    {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return getString(R.string.diary_default_title, (month + 1) + "", day + "");
    }

    /**
     * Remove icon and hint visibility follow imageUri alone. When the local file is missing but a
     * URL is known, the image is downloaded. An empty returned path means it is not available yet,
     * and the photo view is left as it is.
     */
    void refreshPhoto()
    {
        // The icon and the hint depend on imageUri being non-null, not on the file existing, so a
        // path waiting for its download already shows the remove icon.
        removePhotoIcon.setVisibility(diary.imageUri == null ? View.GONE : View.VISIBLE);
        addPhotoHint.setVisibility(diary.imageUri != null ? View.GONE : View.VISIBLE);

        if (!FileUtils.fileExists(diary.imageUri)
                && !StringUtil.isEmpty(diary.imageUrl))
        {
            // Asks for a copy of the image sized to the screen. CreateDiaryRequestCallback gets
            // this activity for when the image arrives later.
            String imagePath = ImageDownloader.loadImage(BitmapLoader.buildSizedUrl(diary.imageUrl,
                    BitmapHelper.screenWidth, BitmapHelper.screenHeight),
                    new CreateDiaryRequestCallback(this));
            if (StringUtil.isEmpty(imagePath))
            {
                return;
            }
            // imageUrl is left set, so uploadChanges does not upload the downloaded copy again.
            diary.imageUri = imagePath;
        }
        // The bitmap is sampled and scaled to the photo view's width from the dimension resources.
        int size = (int) getResources().getDimension(R.dimen.create_diary_photo_view_width);
        Bitmap attachment = BitmapHelper.getCachedFileBitmapSampledScaled(bitmapCache, diary.imageUri,
                size);
        photoView.setImageBitmap(attachment);
    }

    /**
     * Resumes paused music first, since it runs after a recording is made or removed. Which
     * controls are shown depends on whether the recording file exists, not just on recordUri being
     * non-null.
     */
    public void refreshAudio()
    {
        resumeMusic();
        if (FileUtils.fileExists(diary.recordUri))
        {
            deleteAudioIcon.setVisibility(View.VISIBLE);
            recordIcon.setVisibility(View.GONE);
            recordHint.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            audioIcon.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);

            int duration = audioPlayer.getFileDuration(diary.recordUri);
            // The value from getFileDuration is shown followed by a double quote, so 12 becomes
            // 12".
            durationText.setText(duration + "\"");
        }
        else
        {
            deleteAudioIcon.setVisibility(View.GONE);
            recordIcon.setVisibility(View.VISIBLE);
            recordHint.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            audioIcon.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
        }
    }

    /**
     * Both request codes end by setting diary.imageUri and launching the crop. For 2001, the
     * picker's own file must already exist. For 2002, the returned URI is resolved to a file path
     * first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case 2001:
            // Relies on photoPicker being set, since the picker started this request.
            if (RESULT_OK == resultCode && FileUtils.fileExists(photoPicker.imagePath))
            {
                try
                {
                    diary.imageUri = photoPicker.imagePath;
                    cropPhoto();
                }
                catch (Exception e)
                {
                    // If launching the crop throws, for example when no crop activity exists, the
                    // path is dropped so no half-set photo remains.
                    diary.imageUri = null;
                }
            }
            break;
        case 2002:
            if (RESULT_OK == resultCode && data != null)
            {
                // A fresh repository is used here only to turn the returned content URI into a
                // file path.
                DiaryRepository dao = new DiaryRepository();
                String tempPath = dao.getFilePath(data.getData());
                if (FileUtils.fileExists(tempPath))
                {
                    FileUtils.copyFile(photoPicker.imagePath, tempPath);
                    // From here on, the gallery case continues like 2001: diary.imageUri points at
                    // the picker's path and the crop runs on that file.
                    diary.imageUri = photoPicker.imagePath;
                    cropPhoto();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches clicks by view id. Each button forwards to one method of this class.
        switch (v.getId())
        {
        case R.id.post_button:
            saveEntry();
            break;
        case R.id.cancel_button:
            finish();
            break;
        case R.id.photo_icon:
            showPhotoOptions();
            break;
        case R.id.remove_attachment:
            clearPhoto();
            break;
        case R.id.record_icon:
            // Music is paused before the recording panel opens. refreshAudio resumes it once the
            // recording state is refreshed.
            pauseMusic();
            showRecordPanel();
            break;
        case R.id.play_record_icon:
            // Pausing first means starting playback leaves the music paused. When stopping,
            // resumeMusic runs right after stopPlayback, so the music comes back.
            pauseMusic();
            if (audioPlayer.isPlaying())
            {
                stopPlayback();
                resumeMusic();
            }
            else
            {
                startPlayback();
            }
            break;
        case R.id.remove_recording:
            clearRecording();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The same "Diary" key is used for the result that the 2081 branch returns.
        diary = getIntent().getParcelableExtra("Diary");
        if (diary == null)
        {
            originalDiary = null;
            diary = new Diary();
            // The creation time set here decides which DiaryDay persistDiary files the entry
            // under.
            diary.addDate = DateUtils.currentTimeMillis();
        }
        else
        {
            // The snapshot keeps the current String values. Edits assign new strings to diary, so
            // these values stay unchanged for the comparison in uploadChanges.
            originalDiary = new Diary();
            originalDiary.title = diary.title;
            originalDiary.content = diary.content;
            originalDiary.imageUrl = diary.imageUrl;
            originalDiary.recordUrl = diary.recordUrl;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first closes a visible picker and consumes the press. A visible record panel is
        // dismissed, and that same press still reaches super.onKeyDown.
        boolean result = false;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            if (photoPicker != null && photoPicker.isVisible())
            {
                photoPicker.hide();
                result = true;
                break;
            }
            if (recordPanel != null && recordPanel.isVisible())
            {
                recordPanel.dismiss();
            }
            // falls through to the default key handling
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }

        return result;
    }

    @Override
    protected void onPause()
    {
        // Stops playback and restores the idle icon when the screen leaves the foreground, for
        // example when the crop activity opens.
        stopPlayback();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // buildViews inflates only when contentLayout is empty, while bindData runs on every
        // resume. Returning from the crop therefore reloads the cropped photo.
        super.onResume();
        buildViews();
        bindData();
    }

    /**
     * Creates the player and the repository, attaches the text watchers and copies the diary's
     * values into the views. saveEntry reads diary.title and diary.content, not the EditTexts.
     */
    protected void bindData()
    {
        audioPlayer = new AudioRecorder(this);
        diaryStore = new DiaryRepository();

        titleEdit.addTextChangedListener(new TitleWatcher(this));
        contentEdit.addTextChangedListener(new ContentWatcher(this));

        if (!StringUtil.isEmpty(diary.title))
        {
            titleEdit.setText(diary.title);
            // The cursor is placed after the existing text.
            titleEdit.setSelection(diary.title.length());
        }

        if (!StringUtil.isEmpty(diary.content))
        {
            contentEdit.setText(diary.content);
            contentEdit.setSelection(diary.content.length());
        }

        refreshPhoto();
        refreshAudio();
    }

    /**
     * Runs only when contentLayout has no children. Each part of the layout is sized from
     * dimension resources, and scaled bitmaps are loaded through bitmapCache.
     */
    protected void buildViews()
    {
        if (contentLayout.getChildCount() <= 0)
        {
            Resources resources = getResources();
            View contentView = getLayoutInflater().inflate(R.layout.create_diary, null);
            contentLayout.addView(contentView);
            // The picker and record panel are reset, so showPhotoOptions and showRecordPanel
            // create new ones for this layout on next use.
            photoPicker = null;
            recordPanel = null;

            // Build up views
            int tileWidth = (int) resources.getDimension(R.dimen.diary_tile_width);
            int tileHeight = (int) resources.getDimension(R.dimen.diary_tile_height);
            Drawable tile = BitmapHelper.getTiledResourceDrawable(bitmapCache, resources,
                    R.drawable.diary_tile, tileWidth, tileHeight);
            LinearLayout backgroundFrame = (LinearLayout) findViewById(R.id.background_frame);
            backgroundFrame.setBackgroundDrawable(tile);

            int panelWidth = (int) resources.getDimension(R.dimen.bottom_panel_width);
            int panelHeight = (int) resources.getDimension(R.dimen.bottom_panel_height);
            Drawable inputFrameDrawable = BitmapHelper.getCachedScaledResourceDrawable(
                    bitmapCache, resources, R.drawable.diary_bottom, panelWidth, panelHeight);
            FrameLayout inputFrame = (FrameLayout) findViewById(R.id.input_frame);
            BitmapHelper.setLayoutSize(inputFrame, panelWidth, panelHeight);
            inputFrame.setBackgroundDrawable(inputFrameDrawable);

            int picIconWidth = (int) resources.getDimension(R.dimen.photo_icon_width);
            int picIconHeight = (int) resources.getDimension(R.dimen.photo_icon_height);
            Bitmap picIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache,
                    resources, R.drawable.timeline_send_photo, picIconWidth, picIconHeight);
            ImageView picIcon = (ImageView) inputFrame.findViewById(R.id.photo);
            BitmapHelper.setLayoutSize(picIcon, picIconWidth, picIconHeight);
            picIcon.setImageBitmap(picIconBitmap);

            int buttonWidth = (int) resources.getDimension(R.dimen.create_diary_cancel_width);
            int buttonHeight = (int) resources.getDimension(R.dimen.create_diary_cancel_height);
            Drawable cancelDrawable = resources.getDrawable(R.layout.create_diary_button);
            Button cancelButton = (Button) inputFrame.findViewById(R.id.cancel_button);
            BitmapHelper.setLayoutSize(cancelButton, buttonWidth, buttonHeight);
            cancelButton.setBackgroundDrawable(cancelDrawable);

            float textSize = resources.getDimension(R.dimen.create_diary_button_text_size);
            Drawable postButtonBg = resources.getDrawable(R.layout.button_background);
            Button postEntry = (Button) inputFrame.findViewById(R.id.post_button);
            BitmapHelper.setLayoutSize(postEntry, buttonWidth, buttonHeight);
            BitmapHelper.setTextSizeScaled(postEntry, textSize);
            postEntry.setBackgroundDrawable(postButtonBg);
            // The post button's label is set in code, while the cancel button keeps the text from
            // its layout.
            postEntry.setText("发表");

            int imageWidth = (int) resources.getDimension(R.dimen.create_diary_pen_width);
            int imageHeight = (int) resources.getDimension(R.dimen.create_diary_pen_height);
            Bitmap pen = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
                    R.drawable.image_action_edit, imageWidth, imageHeight);
            ImageView penIcon = (ImageView) findViewById(R.id.penIcon);
            BitmapHelper.setLayoutSize(penIcon, imageWidth, imageHeight);
            penIcon.setImageBitmap(pen);

            // Title
            int titleWidth = (int) resources.getDimension(R.dimen.create_diary_title_width);
            int titleHeight = (int) resources.getDimension(R.dimen.create_diary_title_height);
            float penOffset = resources.getDimension(R.dimen.create_diary_pen_offset);
            float paddingHorizontal = resources
                    .getDimension(R.dimen.create_diary_title_padding_horizontal);
            float titleTextSize = resources.getDimension(R.dimen.create_diary_title_text_size);
            Drawable titleDrawable = resources.getDrawable(R.drawable.create_diary_field);
            titleEdit = (EditText) findViewById(R.id.title);
            titleEdit.setBackgroundDrawable(titleDrawable);
            BitmapHelper.setLayoutSize(titleEdit, titleWidth, titleHeight);
            BitmapHelper.setMargins(titleEdit, 0, penOffset, 0, 0);
            BitmapHelper.setPaddings(titleEdit, paddingHorizontal, 0, paddingHorizontal, 0);
            BitmapHelper.setTextSizeScaled(titleEdit, titleTextSize);

            // Content
            int contentWidth = (int) resources.getDimension(R.dimen.create_diary_content_width);
            int contentHeight = (int) resources.getDimension(R.dimen.create_diary_content_height);
            float offset = resources.getDimension(R.dimen.create_diary_title_offset);
            float paddingContentH = resources
                    .getDimension(R.dimen.create_diary_content_padding_horizontal);
            float paddingContentV = resources
                    .getDimension(R.dimen.create_diary_content_padding_vertical);
            float contentTextSize = resources.getDimension(R.dimen.create_diary_content_text_size);
            Drawable contentDrawable = resources.getDrawable(R.drawable.create_diary_field);
            contentEdit = (EditText) findViewById(R.id.content);
            contentEdit.setBackgroundDrawable(contentDrawable);
            BitmapHelper.setLayoutSize(contentEdit, contentWidth, contentHeight);
            BitmapHelper.setMargins(contentEdit, 0, offset, 0, 0);
            BitmapHelper.setPaddings(contentEdit, paddingContentH, paddingContentV,
                    paddingContentH, paddingContentV);
            BitmapHelper.setTextSizeScaled(contentEdit, contentTextSize);

            // Photo
            int mediaWidth = (int) resources.getDimension(R.dimen.create_diary_media_width);
            int mediaHeight = (int) resources.getDimension(R.dimen.create_diary_media_height);
            float mediaOffset = resources.getDimension(R.dimen.create_diary_media_offset);
            Drawable mediaDrawable = resources.getDrawable(R.drawable.create_diary_field);
            FrameLayout photoFrame = (FrameLayout) findViewById(R.id.photo_frame);
            photoFrame.setBackgroundDrawable(mediaDrawable);
            BitmapHelper.setLayoutSize(photoFrame, mediaWidth, mediaHeight);
            BitmapHelper.setMargins(photoFrame, 0, mediaOffset, 0, 0);

            int photoWidth = (int) resources.getDimension(R.dimen.create_diary_photo_view_width);
            int photoHeight = (int) resources.getDimension(R.dimen.create_diary_photo_view_height);
            float photoViewLeft = resources.getDimension(R.dimen.create_diary_photo_view_left);
            Drawable photoViewBg = resources.getDrawable(R.layout.create_diary_new_photo);
            photoView = (ImageView) photoFrame.findViewById(R.id.photo_icon);
            BitmapHelper.setLayoutSize(photoView, photoWidth, photoHeight);
            BitmapHelper.setMargins(photoView, photoViewLeft, 0, 0, 0);
            photoView.setBackgroundDrawable(photoViewBg);

            float picOffset = resources.getDimension(R.dimen.create_diary_add_attachment_hint_offset);
            float addPhotoHintSize = resources.getDimension(R.dimen.create_diary_add_attachment_hint_size);
            addPhotoHint = (TextView) photoFrame.findViewById(R.id.hint_add_attachment);
            BitmapHelper.setMargins(addPhotoHint, picOffset, 0, 0, 0);
            BitmapHelper.setTextSizeScaled(addPhotoHint, addPhotoHintSize);

            int removeWidth = (int) resources.getDimension(R.dimen.create_diary_remove_width);
            int removeHeight = (int) resources.getDimension(R.dimen.create_diary_remove_height);
            float removeRight = resources.getDimension(R.dimen.create_diary_remove_right);
            Drawable removeDrawable = resources.getDrawable(R.layout.create_diary_remove_button);
            removePhotoIcon = (ImageView) photoFrame.findViewById(R.id.remove_attachment);
            removePhotoIcon.setBackgroundDrawable(removeDrawable);
            BitmapHelper.setLayoutSize(removePhotoIcon, removeWidth, removeHeight);
            BitmapHelper.setMargins(removePhotoIcon, 0, 0, removeRight, 0);

            // record
            mediaWidth = (int) resources.getDimension(R.dimen.create_diary_media_width);
            mediaHeight = (int) resources.getDimension(R.dimen.create_diary_media_height);
            mediaOffset = resources.getDimension(R.dimen.create_diary_media_offset);
            mediaDrawable = resources.getDrawable(R.drawable.create_diary_field);
            FrameLayout recordFrame = (FrameLayout) findViewById(R.id.record_frame);
            recordFrame.setBackgroundDrawable(mediaDrawable);
            BitmapHelper.setLayoutSize(recordFrame, mediaWidth, mediaHeight);
            BitmapHelper.setMargins(recordFrame, 0, mediaOffset, 0, 0);

            photoWidth = (int) resources.getDimension(R.dimen.create_diary_photo_view_width);
            photoHeight = (int) resources.getDimension(R.dimen.create_diary_photo_view_height);
            photoViewLeft = resources.getDimension(R.dimen.create_diary_photo_view_left);
            photoViewBg = resources.getDrawable(R.layout.create_diary_new_record);
            recordIcon = (ImageView) recordFrame.findViewById(R.id.record_icon);
            recordIcon.setBackgroundDrawable(photoViewBg);
            BitmapHelper.setLayoutSize(recordIcon, photoWidth, photoHeight);
            BitmapHelper.setMargins(recordIcon, photoViewLeft, 0, 0, 0);

            picOffset = resources.getDimension(R.dimen.create_diary_add_attachment_hint_offset);
            addPhotoHintSize = resources.getDimension(R.dimen.create_diary_add_attachment_hint_size);
            recordHint = (TextView) recordFrame.findViewById(R.id.hint_add_recording);
            BitmapHelper.setMargins(recordHint, picOffset, 0, 0, 0);
            BitmapHelper.setTextSizeScaled(recordHint, addPhotoHintSize);

            removeWidth = (int) resources.getDimension(R.dimen.create_diary_remove_width);
            removeHeight = (int) resources.getDimension(R.dimen.create_diary_remove_height);
            removeRight = resources.getDimension(R.dimen.create_diary_remove_right);
            removeDrawable = resources.getDrawable(R.layout.create_diary_remove_button);
            deleteAudioIcon = (ImageView) recordFrame.findViewById(R.id.remove_recording);
            deleteAudioIcon.setBackgroundDrawable(removeDrawable);
            BitmapHelper.setLayoutSize(deleteAudioIcon, removeWidth, removeHeight);
            BitmapHelper.setMargins(deleteAudioIcon, 0, 0, removeRight, 0);

            int playWidth = (int) resources.getDimension(R.dimen.create_diary_play_width);
            int playHeight = (int) resources.getDimension(R.dimen.create_diary_play_height);
            float playLeft = resources.getDimension(R.dimen.create_diary_play_left);
            Drawable playDrawable = BitmapHelper.getCachedScaledResourceDrawable(
                    bitmapCache, resources, R.drawable.create_diary_play_button,
                    playWidth, playHeight);
            playIcon = (ImageView) recordFrame.findViewById(R.id.play_record_icon);
            playIcon.setBackgroundDrawable(playDrawable);
            BitmapHelper.setLayoutSize(playIcon, playWidth, playHeight);
            BitmapHelper.setMargins(playIcon, playLeft, 0, 0, 0);

            picIconWidth = (int) resources.getDimension(R.dimen.play_music_width);
            picIconHeight = (int) resources.getDimension(R.dimen.play_music_height);
            float audioLeft = resources.getDimension(R.dimen.create_diary_record_icon_left);
            picIconBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, resources,
                    R.drawable.music_play1, picIconWidth, picIconHeight);
            audioIcon = (ImageView) recordFrame.findViewById(R.id.record_play_view);
            // Sets the same idle icon that stopPlayback restores.
            audioIcon.setImageBitmap(picIconBitmap);
            BitmapHelper.setLayoutSize(audioIcon, picIconWidth, picIconHeight);
            BitmapHelper.setMargins(audioIcon, audioLeft, 0, 0, 0);

            float durationLeft = resources.getDimension(R.dimen.create_diary_record_hint_offset);
            float durationTextSize = resources
                    .getDimension(R.dimen.create_diary_record_hint_size);
            // Holds the recording length, filled in by refreshAudio.
            durationText = (TextView) recordFrame.findViewById(R.id.durationText);
            BitmapHelper.setMargins(durationText, durationLeft, 0, 0, 0);
            BitmapHelper.setTextSizeScaled(durationText, durationTextSize);
        }
    }
}
