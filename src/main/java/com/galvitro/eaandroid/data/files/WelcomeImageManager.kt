/*
 * Keeps images in a folder under the app's external files directory. It builds the paths itself
 * and hands downloads and existence checks to FileUtil.
 */
package com.galvitro.eaandroid.data.files

import android.content.Context
import java.io.File

class WelcomeImageManager(val context:Context) {

    companion object{
        val IMG_DIR="WelcomeImgDir"
    }

    fun getFolderPath(): String {
        return "${context.getExternalFilesDir(null)}${File.separator}${IMG_DIR}"
    }

    fun downloadImage(fileUrl:String,fileName:String){
        FileUtil.downloadFileFromUrl(getFolderPath(),"$fileName.jpg",fileUrl)
    }

    /**
     * Takes the full file name with its extension. checkIfFileExists and getImagePathByName add
     * .jpg themselves, which matches the name downloadImage writes.
     */
    fun checkIfFileExist(fileName:String):Boolean{
        val path="${context.getExternalFilesDir(null)}${File.separator}${IMG_DIR}${File.separator}$fileName"
        return FileUtil.fileExists(path)
    }

    fun areOnBoardingImagesDownloaded():Boolean{
       return checkIfFileExist("onboarding0.jpg")
    }

    fun checkIfFileExists(fileName:String):Boolean{
       return checkIfFileExist("$fileName.jpg")
    }

    fun getImagePathByName(fileName:String):String{
       return "${context.getExternalFilesDir(null)}${File.separator}${IMG_DIR}${File.separator}$fileName.jpg"
    }

}
