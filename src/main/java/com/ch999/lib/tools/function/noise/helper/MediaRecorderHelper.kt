/*
 * Records microphone audio as AMR-NB into one cache file, bound to a lifecycle owner.
 * startRecording builds and starts a fresh recorder, stopRecording tears it down, and
 * getMaxAmplitude samples the level; all three rely on the recorder and isRecording fields. On
 * destroy, recording stops and the file is deleted.
 */
package com.ch999.lib.tools.function.noise.helper

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.tools.base.ToolsFacade
import com.ch999.lib.tools.base.helper.BaseLifecycleHelper
import java.io.File

class MediaRecorderHelper(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val mediaRecorderConfig: ((MediaRecorder) -> Unit)? = null
) : BaseLifecycleHelper(lifecycleOwner) {
    /**
     * A single fixed file, so each new recording overwrites the last one.
     */
    val outputFile by lazy { File(context.externalCacheDir, "tmp.amr") }
    private var recorder: MediaRecorder? = null
    var isRecording = false
        private set

    private fun createRecorder() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            MediaRecorder(context)
        else
            MediaRecorder()


    private fun logError(throwable: Throwable) {
        ToolsFacade.showToast(context, throwable.localizedMessage)
    }

    /**删除录音文件*/
    fun deleteOutputFile() {
        outputFile.delete()
    }

    /**
     * Yields 0 when there is no recorder or the amplitude query throws.
     */
    fun getMaxAmplitude() = try {
        recorder?.maxAmplitude ?: 0
    } catch (ignored: Throwable) {
        0
    }

    /**开始录音*/
    fun startRecording(): Boolean {
        // Any running recorder is released before a new one is built.
        if (isRecording) {
            stopRecording()
        }
        val recorder = createRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder.setOutputFile(outputFile.absolutePath)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // The caller hook runs after the defaults and before prepare, so it can override them.
            mediaRecorderConfig?.invoke(recorder)
            try {
                recorder.prepare()
            } catch (e: Exception) {
                logError(RuntimeException("prepare failed", e))
                // The new recorder is not yet stored in the field, so it has to be released here.
                recorder.release()
                return false
            }
            recorder.start()
            isRecording = true

        } catch (throwable: Throwable) {
            logError(RuntimeException("start failed", throwable))
            stopRecording()
        }
        // Stored even when starting failed, so a later stopRecording still resets and releases it.
        this.recorder = recorder
        return isRecording
    }

    /**停止录音*/
    fun stopRecording() {
        recorder?.let { recorder ->
            if (this.isRecording) {
                try {
                    recorder.stop()
                } catch (ignored: Exception) {
                }
            }
            recorder.reset()
            recorder.release()
        }
        this.isRecording = false
        recorder = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopRecording()
        deleteOutputFile()
    }

}
