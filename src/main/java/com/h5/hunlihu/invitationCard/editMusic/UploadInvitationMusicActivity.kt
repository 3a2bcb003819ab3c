/*
 * Shows the device's audio files in a single-choice list and uploads the chosen file, or a file
 * shared in from another app, through UploadInvitationMusicViewModel. On start the activity asks
 * for audio read permission, then fills the list on an IO coroutine from MediaStore and then from
 * a folder scan. The title's right button sends the selection either straight to upload or to a
 * user-info refresh, whose observer starts the upload. Results come back through LiveData
 * observers, which share mTempFile, mSelectMusic and the wait dialog, and a successful upload
 * stores the returned name before closing the screen.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.widget.CheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.checkFileSize
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.MusicMaxTipsDialog
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.dialog.UploadWaitDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.editMusic.viewModel.UploadInvitationMusicViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.coder.ffmpeg.jni.FFmpegCommand
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.bean.MusicMedia
import com.brivolio.kotlinExt.compressMusic
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.logger.Logger
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.buffer
import okio.sink
import okio.source

/**
 * 功能描述：上传自己音乐
 *
 */
class UploadInvitationMusicActivity :
    MyBaseTitleActivity<UploadInvitationMusicViewModel, CommRecycleViewBinding>(),
    BuyChoiceRemoveAdDialog.payCallback {

    /**
     * File to upload in place of the list selection; set by the shared-file path and cleared once
     * an observer has started uploading it.
     */
    private var mTempFile: File? = null

    /**
     * The cache copy made from a shared content uri, kept until the upload result arrives.
     */
    private var mCachedCopy: File? = null

    companion object {
        const val UPLOAD_SUCCESS_MUSIC_ID = "MUSIC_ID"
    }

    /**
     * Each row shows the display name and a checkbox read from item.isSelect, so selection lives
     * in the MusicMedia objects and a row is redrawn by changing isSelect and notifying that
     * position.
     */
    class Adapter : BaseQuickAdapter<MusicMedia, BaseViewHolder>(R.layout.item_invitation_upload_music) {
        override fun convert(holder: BaseViewHolder, item: MusicMedia) {
            holder.setText(R.id.tv_item_invitation_upload_music_name, item.displayName)
            val cbSelect = holder.getView<CheckBox>(R.id.cb_item_invitation_upload_music_select)
            cbSelect.isChecked = item.isSelect
        }
    }

    /**
     * Set by a row click and read by the title button and the upload observers; stays null until
     * the user taps a row.
     */
    private var mSelectMusic: MusicMedia? = null

    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }

    /**
     * Matched in onRequestPermissionsResult to pick out the storage or audio request made in
     * initData.
     */
    private val REQUEST_CODE_READ_STORAGE = 1001
    /**
     * Adapter index of the checked row; -1 means no row is checked yet.
     */
    private var lastSelectedPosition = -1

    //等待上传结束的弹窗
    private val waitDialog: BasePopupView by lazy {
        // Lazy, so the popup is built on first show with mContext and then reused by every
        // observer that shows or dismisses it.
        XPopup.Builder(mContext)
            .asCustom(UploadWaitDialog(mContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the base class has set up the view before the top bar is
        // configured.
        super.setTopBar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    override fun startObserver() {
        //音乐上传限制
        mViewModel.mUploadLocalMusicError.observe(this) {
            // The server refused the upload because of a limit, so the pending wait dialog is
            // closed before the limit dialog is shown.
            waitDialog.dismiss()
            XPopup.Builder(this@UploadInvitationMusicActivity)
                .asCustom(MusicMaxTipsDialog(this@UploadInvitationMusicActivity))
                .show()
        }
        //扣除掉积分后可以上传
        mViewModel.mNewLostCountData.observe(this) {
            //增加已支付的show
            if (MyApplication.mIsWhoUI == "mv"){
                // In the "mv" UI the paid flag sits on mMyAndroidViewModel itself; otherwise it
                // goes on mUploadInvitationMusicInfo, which the !! requires to be non-null here.
                mMyAndroidViewModel.mIsPay = "1"
            }else{
                mMyAndroidViewModel.mUploadInvitationMusicInfo!!.mIsPay = "1"
            }
            waitDialog.show()
            // A shared file takes precedence over the list selection and is cleared so a later
            // upload uses the selection; the else branch requires mSelectMusic to be set.
            if (mTempFile != null) {
                mViewModel.uploadMusic(mTempFile!!)
                mTempFile = null
            } else {
                mViewModel.uploadMusic(File(mSelectMusic!!.realLocation))
            }
        }
        // Fires after refreshUserInfo; the upload runs only when mUploadInvitationMusicInfo has
        // been filled, trying mTempFile first, then the selected row's path, and otherwise showing
        // a path error.
        mViewModel.mNewUserInfoData.observe(this) { userInfo ->
            if (mMyAndroidViewModel.mUploadInvitationMusicInfo != null) {
                //数据初始化成功，开始定义操作
                waitDialog.show()
                mTempFile?.let {
                    mViewModel.uploadMusic(it)
                } ?: run {
                    (mSelectMusic?.realLocation?.let {
                        File(it)
                    })?.let {
                        mViewModel.uploadMusic(it)
                    } ?: run {
                        waitDialog.dismiss()
                        ToastUtils.show("文件路径异常")
                    }
                }
                // Cleared even after uploading from the selection, so a stale shared file is never
                // sent twice.
                mTempFile = null
            } else {
                //数据初始化失败
                waitDialog.dismiss()
                ToastUtils.show("数据初始化异常")
                // Without the invitation info the upload cannot go ahead, so the screen closes.
                finish()
            }
        }
        mViewModel.mUploadResultData.observe(this) {
            Logger.d("上传完成：$it")
            // The cache copy from a shared content uri is deleted here after the result arrives,
            // because mTempFile has already been cleared by then.
            mCachedCopy?.delete()
            mCachedCopy = null
            waitDialog.dismiss()
            //记录当前的音乐id
            mMyAndroidViewModel.mUploadLocalFileMusicId = it.jsonObject["mu_name"]!!.jsonPrimitive.content
            finish()
        }
        // A non-null value is the file to send; the user confirms in a tip dialog before
        // uploadMusic runs, and a null value is ignored.
        mViewModel.mCanUploadResultData.observe(this) {
            it?.let {
                //提示确认后上传
                XPopup.Builder(mContext)
                    .asCustom(
                        TipDialog(
                            mContext,
                            mTitleString = "温馨提示",
                            mContentString = "是否要上传此音乐",
                            mEnsureString = "确认", mTipsString = "", block = {
                                WaitDialog.show("请稍候...")
                                Logger.d("开始加载loading窗")
                                mViewModel.uploadMusic(it)
                            }
                        )
                    )
                    .show()
            }
        }
    }

    override fun initView() {
        // The right title "完成" is what setTitleRightClick reacts to.
        mViewBinding.barCommRecycleTitle.setTitle("选择音乐")
        mViewBinding.barCommRecycleTitle.setRightTitle("完成")
        mViewBinding.rvComm.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    /**
     * With nothing selected only a toast is shown; a file that fails checkFileSize returns with no
     * further action here.
     */
    override fun setTitleRightClick() {
        super.setTitleRightClick()
        mSelectMusic?.let {
            if (!checkFileSize(File(it.realLocation))) return
            // The "mv" UI uploads at once, while the other UI refreshes user info first so the
            // mNewUserInfoData observer can check the invitation data before uploading.
            if (MyApplication.mIsWhoUI == "mv"){
                waitDialog.show()
                mViewModel.uploadMusic(File(mSelectMusic!!.realLocation))
            }else{
                //刷新用户的信息
                mViewModel.refreshUserInfo()
            }
        } ?: run {
            ToastUtils.show("未选择音乐")
        }
    }

    override fun initData() {
        //读取权限
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 audio is read with READ_MEDIA_AUDIO; older versions use
            // READ_EXTERNAL_STORAGE.
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            readMusicList()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_CODE_READ_STORAGE)
        }
    }

    /**
     * A grant loads the list; an empty or denied result shows a dialog whose button opens this
     * app's system settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_READ_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readMusicList()
            } else {
                XPopup.Builder(this)
                    .asCustom(
                        TipDialog(
                            this,
                            mTitleString = "权限不足",
                            mContentString = "需要音频访问权限才能读取音乐文件，请前往设置开启",
                            mEnsureString = "去设置", mTipsString = "取消",
                            block = {
                                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                                    // The "package:" uri makes the settings screen open the
                                    // details page of this app.
                                    it.data = Uri.parse("package:$packageName")
                                })
                            }
                        )
                    ).show()
            }
        }
    }

    /**
     * Public entry point that only forwards to loadMusicList.
     */
    fun readMusicList() {
        loadMusicList()
    }

    /**
     * Both queries fill one list on the IO dispatcher in turn, so MediaStore items come first in
     * newest-first order and scanned files follow; the adapter is only touched back on Main.
     */
    private fun loadMusicList() {
        WaitDialog.show("读取音乐库")
        val listData = mutableListOf<MusicMedia>()
        lifecycleScope.launch(Dispatchers.IO) {
            //先读取MediaStore API数据
            //再读取指定文件夹的数据
            queryUsingMediaStore(listData)

            queryByManualScan(listData)

            withContext(Dispatchers.Main) {
                WaitDialog.dismiss()
                // setNewInstance replaces the adapter's data with this list instance.
                mAdapter.setNewInstance(listData)
            }
        }
    }

    /**
     * App-specific Music and Downloads folders are always scanned; below API 29 the public Music
     * and Downloads folders are added too, and a null directory from getExternalFilesDir is
     * skipped.
     */
    private fun queryByManualScan(musicList: MutableList<MusicMedia>) {
        val listDir = mutableListOf<File?>(
            this.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listDir.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC))
            listDir.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        }

        listDir.forEach { dir ->
            dir?.let {
                try {
                    if (it.exists() && it.isDirectory) {
                        // walk() descends recursively; the inner try keeps one unreadable file
                        // from stopping the rest of the walk, and the outer try covers the whole
                        // directory.
                        it.walk().forEach { file ->
                            try {
                                if (file.isFile && isAudioFile(file)) {
                                    // 获取音频文件信息
                                    val mimeType = URLConnection.guessContentTypeFromName(file.name)
                                    val displayName = file.name
                                    val songName = file.nameWithoutExtension
                                    val realLocation = file.absolutePath
                                    val uri = file.toUri()

                                    val musicInfo =
                                        MusicMedia(
                                            displayName,
                                            songName,
                                            realLocation,
                                            uri,
                                            mimeType
                                        )
                                    musicList.add(musicInfo)
                                }
                            } catch (e: Exception) {
                                Logger.e("遍历文件异常：${e.message}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e("访问目录异常：${e.message}")
                }
            }
        }
    }

    private fun isAudioFile(file: File): Boolean {
        // The extension is lowercased first, so "Song.MP3" matches, and a name with no extension
        // yields "" and is rejected.
        return when (file.extension.lowercase()) {
            "mp3", "wav", "ogg", "flac", "aac", "m4a", "wma", "amr", "opus" -> true
            else -> false
        }
    }

    private fun queryUsingMediaStore(musicList: MutableList<MusicMedia>) {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE
        )

        // Only rows whose MIME_TYPE is exactly one of these strings are returned by the query
        // below.
        val audioFormats = listOf(
            "audio/mpeg",      // MP3
            "audio/x-wav",     // WAV 变体
            "audio/aac",       // AAC
            "audio/flac",      // FLAC
            "audio/mp4",       // M4A/AAC
            "audio/x-mpeg",    // MP3 变体
            "audio/amr",       // AMR
            "audio/3gpp",      // AMR
            "audio/ogg",       // OGG
            "audio/wav",       // WAV
            "audio/x-flac",    // FLAC 变体
            "audio/x-ms-wma",  // WMA
            "audio/x-aac",     // AAC 变体
            "audio/x-m4a"      // M4A 变体
        )

        // Builds a SQL IN clause such as MIME_TYPE IN ('audio/mpeg', 'audio/x-wav', …), since
        // joinToString separates with ", " by default.
        val selection = "${MediaStore.Audio.Media.MIME_TYPE} IN (${
            audioFormats.joinToString { "'$it'" }
        })"
        val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"

        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        // A null cursor adds nothing, and use closes the cursor even if reading a row throws.
        contentResolver.query(collection, projection, selection, null, sortOrder)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val displayNameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
            // The DATA column holds the file path; it becomes realLocation and is later wrapped in
            // File for upload.
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val displayName = cursor.getString(displayNameColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                val realLocation = cursor.getString(dataColumn)
                val size = cursor.getLong(sizeColumn)
                val duration = cursor.getLong(durationColumn)
                // A missing artist gets a placeholder and a missing title falls back to the
                // display name.
                val artist = cursor.getString(artistColumn) ?: "未知艺术家"
                val title = cursor.getString(titleColumn) ?: displayName

                // The content uri is the collection uri with the row id appended, for example
                // .../audio/media/42 for id 42.
                val contentUri = ContentUris.withAppendedId(collection, id)
                val item = MusicMedia(
                    displayName, title, realLocation, contentUri,
                    artist, size, duration, mimeType
                )
                // This query runs first on an empty list, so positions start at 0 and match
                // adapter indices; scanned items do not set position.
                item.position = musicList.size // 保持原有按 DATE_ADDED DESC 的顺序
                musicList.add(item)
            }
        }
    }

    override fun initOnClick() {
        // Tapping the already-checked row does nothing, and the previous row is unchecked and
        // redrawn before the new one is checked, so at most one row is ever selected.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position == lastSelectedPosition) return@setOnItemClickListener
            // 取消上一个选中项
            if (lastSelectedPosition != -1) {
                mAdapter.data[lastSelectedPosition].isSelect = false
                mAdapter.notifyItemChanged(lastSelectedPosition)
            }
            // 更新当前选中项
            mSelectMusic = mAdapter.getItem(position)
            mAdapter.data[position].isSelect = true
            mAdapter.notifyItemChanged(position)
            lastSelectedPosition = position
        }
    }

    private fun startCompressMusic(media: MusicMedia) {
        // The work waits until the activity is resumed; the three probe values are only logged and
        // do not change how compressMusic is called.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                // 7：比特率，6：采样率，5：声道数
                val mediaInfo1 = FFmpegCommand.getMediaInfo(media.realLocation, 7)
                val mediaInfo2 = FFmpegCommand.getMediaInfo(media.realLocation, 6)
                val mediaInfo3 = FFmpegCommand.getMediaInfo(media.realLocation, 5)
                Logger.i("当前音频的参数为：比特率：$mediaInfo1,采样率:$mediaInfo2,声道数:$mediaInfo3")
                val dirDisk = File(mContext.cacheDir, "/compressMusic")
                if (!dirDisk.exists()) {
                    dirDisk.mkdir()
                }
                // The output name comes from mSelectMusic, not media, with all whitespace removed,
                // so "My Song" becomes cache/compressMusic/MySong.mp3; mSelectMusic must be
                // non-null.
                val outMusicpath = File(
                    dirDisk,
                    (mSelectMusic!!.mSongName + ".mp3").replace("\\s".toRegex(), "")
                )
                //如果存在就删除
                if (outMusicpath.exists()) {
                    // A file left from an earlier run with the same name is removed so the
                    // compressor writes a fresh one.
                    outMusicpath.delete()
                }
                lifecycleScope.compressMusic(media, outMusicpath) {
                    // Runs as the compression callback and uploads the compressed file.
                    mViewModel.uploadMusic(outMusicpath)
                }
            }
        }
    }

    /**
     * 判断是否需要压缩：超过3M且不是mp3格式
     */
    private fun checkIsNeedCompress(media: MusicMedia): Boolean {
        //mp3格式特殊处理
        if (media.size > 3 * 1024 * 1024 && media.musicMimeType != "audio/mpeg")
            // Example: a 5 MB WAV has 5242880 > 3145728 bytes and is not audio/mpeg, so this
            // returns true; a 5 MB MP3 returns false.
            return true
        return false
    }

    /**
     * 接收其他地方分享过来的音乐数据
     */
    private fun receiveActionSend(unprocessedIntent: Intent) {
        // Proceeds only when XXPermissions reports every requested permission granted, and only
        // for ACTION_VIEW or ACTION_SEND intents that carry a type.
        XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_AUDIO)
            .request { grantedList, isAll ->
                if (isAll) {
                    val action = unprocessedIntent.action
                    val type = unprocessedIntent.type
                    Logger.d("打印一下当前的操作:${action},类型:${type}")
                    if (type != null && (Intent.ACTION_VIEW == action || Intent.ACTION_SEND == action)) {
                        // The uri is read from the intent data first and then from EXTRA_STREAM;
                        // if neither is present, the !! below throws.
                        val uri = unprocessedIntent.data ?: unprocessedIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                        Logger.d("打印一下当前获取到的地址:${uri}")
                        uri!!.let {
                            //如果是文件路径则直接使用，否则复制到缓存目录
                            if (it.scheme == ContentResolver.SCHEME_FILE) {
                                mTempFile = File(it.path!!)
                                //刷新用户数据信息,触发用户信息监听
                                mViewModel.refreshUserInfo()
                            } else {
                                val inputStream = contentResolver.openInputStream(it)
                                // The copy takes the last segment of the uri path as its name, for
                                // example "/x/song.mp3" gives "song.mp3".
                                val nameStartIndex = it.path!!.lastIndexOf('/')
                                val dirDisk = File(mContext.cacheDir, "uploadMusic")
                                if (!dirDisk.exists()) {
                                    dirDisk.mkdirs()
                                }
                                mTempFile = File(dirDisk, it.path!!.substring(nameStartIndex + 1))
                                // Kept separately because observers clear mTempFile when the
                                // upload starts, and the copy is only deleted after
                                // mUploadResultData arrives.
                                mCachedCopy = mTempFile
                                if (mTempFile!!.exists()) {
                                    mTempFile!!.delete()
                                }
                                val fileSink = mTempFile!!.sink()
                                    .buffer()
                                // The sink is closed, which flushes its buffer, before
                                // refreshUserInfo sets off the upload, so the uploaded file is
                                // complete.
                                fileSink.writeAll(inputStream!!.source())
                                fileSink.close()
                                //刷新用户数据信息,触发用户信息监听
                                mViewModel.refreshUserInfo()
                                inputStream.close()
                            }
                        }
                    }
                }
            }
    }

    override fun setPayType(msg: String) {
        // Only the "inv" UI handles payment choices; a null mShowIdS is turned into the string
        // "null" by toString.
        if (MyApplication.mIsWhoUI == "inv"){
            val camp =
                mMyAndroidViewModel.mUploadInvitationMusicInfo?.mShowIdS.toString()
            when (msg) {
                "single" -> {
                    mViewModel.removeAdSingle(camp)
                }
                "payappvip" -> {
                        // 打开VIP购买页面
                        mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                }
                else -> {
                    // Any other choice stores camp in MyApplication.mPayIds and opens the pay-type
                    // dialog with msg as the chosen option.
                    MyApplication.mPayIds = camp

                    XPopup.Builder(this).asCustom(
                        ChoicePayTypeDialog(
                            this,
                            lifecycleScope,
                            camp,
                            msg
                        )
                    ).show()
                }
            }
        }
    }

    /**
     * Nothing is reloaded on this screen.
     */
    override fun initNeedRefreshData() {

    }

    /**
     * No saved state is restored on this screen.
     */
    override fun restoreData() {
    }
}
