/*
 * Extracts every entry of a zip archive into a directory, creating subdirectories as needed and
 * skipping entries whose resolved location falls outside that directory. A single method streams
 * the archive entry by entry, copies each file's bytes through one shared buffer, and reports
 * success as a boolean instead of throwing.
 */
package com.galvitro.eaandroid.data.speechRecognition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileJavaUtils
{
    /**
     * Reads the archive at path + zipname and writes its entries under path. Names are joined by
     * plain concatenation, so path must end with a separator: "/data/models/" with "m.zip" opens
     * "/data/models/m.zip". Returns false after any IOException, leaving files already written in
     * place, and true otherwise.
     */
    boolean unpackZip(String path, String zipname)
    {
        InputStream is = null;
        ZipInputStream zis = null;
        try
        {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            // The canonical form plus a trailing separator means a sibling such as
            // "/data/models2/x" does not pass the prefix test for "/data/models/".
            String targetDir = new File(path).getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null)
            {
                filename = ze.getName();

                // Skip entries that would be written outside the target directory
                if (!new File(path + filename).getCanonicalPath().startsWith(targetDir)) {
                    zis.closeEntry();
                    continue;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }

                File parent = new File(path + filename).getParentFile();
                if (parent != null) parent.mkdirs();
                FileOutputStream fout = new FileOutputStream(path + filename);

                int count;

                try
                {
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // and copies at most 1024 bytes per call.
                    while ((count = zis.read(buffer)) != -1)
                    {
                        fout.write(buffer, 0, count);
                    }
                }
                finally
                {
                    fout.close();
                }
                zis.closeEntry();
            }

            zis.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Closing the zip stream also closes the file stream beneath it, so is is closed
            // directly only when the zip stream was never created.
            try
            {
                if (zis != null) zis.close();
                else if (is != null) is.close();
            }
            catch (IOException ignored)
            {
            }
        }
        return true;
    }
}
