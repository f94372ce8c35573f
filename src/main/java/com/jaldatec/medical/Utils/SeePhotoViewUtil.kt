package com.jaldatec.medical.Utils

import android.content.Context
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

/**
 * Opens the full-screen photo viewer on the given pictures, at position.
 */
object SeePhotoViewUtil {
    fun toPhotoView(context: Context, list: ArrayList<ImageInfo>, position: Int) {
        ImagePreview.getInstance().setContext(context).setImageInfoList(list).setIndex(position).start()
    }
}
