/*
 * Downloads onboarding images into OnBoardingImgDir under the app's external files directory as
 * onboarding<index>.jpg and reports whether they exist. FileUtil only logs download errors, so
 * these existence checks are how callers learn whether an image arrived.
 */
package com.galvitro.eaandroid.data.files

import android.content.Context
import java.io.File
import timber.log.Timber

class OnboardingImageManager(val context: Context) {

    companion object {
        val IMG_DIR = "OnBoardingImgDir"
    }

    fun getFolderPath(): String {
        return context.getExternalFilesDir(null).toString() +
                File.separator + IMG_DIR
    }

    fun downloadImage(fileUrl:String, index:Int) {
        FileUtil.downloadFileFromUrl(getFolderPath(), "onboarding"+index+".jpg", fileUrl)
    }

    fun checkIfFileExist(fileName: String) : Boolean {
        val path = context.getExternalFilesDir(null).toString() +
                File.separator + IMG_DIR + File.separator + fileName
        Timber.w(path)
        return FileUtil.fileExists(path)
    }

    /**
     * Only onboarding0.jpg is checked, so this is true once the first image exists even if later
     * ones failed.
     */
    fun areOnBoardingImagesDownloaded() = checkIfFileExist("onboarding0.jpg")

    fun checkIfFileExistsByIndex(index: Int) = checkIfFileExist("onboarding"+index+".jpg")

    fun getImagePathByIndex(index: Int) = context.getExternalFilesDir(null).toString() +
            File.separator + IMG_DIR + File.separator + "onboarding"+index+".jpg"
}
