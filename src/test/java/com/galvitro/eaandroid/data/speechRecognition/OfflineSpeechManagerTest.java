/*
 * Each test builds an OfflineSpeechManager over the Robolectric application and calls
 * initSpeechPathList before reading any path. It then sets the session's current lingua, writes a
 * zip named model-<lingua>.zip into getFolderPath(), calls unpackForCurrentLingua, and reads the
 * result under getCurrentLinguaModel(). The session's previous lingua is restored in finally.
 */
package com.galvitro.eaandroid.data.speechRecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvitro.eaandroid.application.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline speech path's files: each lingua's archive under the app's SpeechRecognition folder is unpacked
 * into the folder the recognizer loads; an entry that points outside that folder is not written.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSpeechManagerTest {

    @Test
    public void theLinguasArchiveUnpacksIntoItsModelFolderAndNothingOutsideIt() throws Exception {
        OfflineSpeechManager manager = new OfflineSpeechManager(RuntimeEnvironment.getApplication());
        manager.initSpeechPathList();
        String lingua = SessionManager.INSTANCE.getCurrentLingua();
        // The lingua is switched after initSpeechPathList, and the model path read later already
        // reflects it, ending in model-fr.
        SessionManager.INSTANCE.setCurrentLingua("fr");
        try {
            unpacks(manager);
        } finally {
            SessionManager.INSTANCE.setCurrentLingua(lingua); // the session outlives this test
        }
    }

    @Test
    public void anArchiveWithoutFolderEntriesUnpacksItsFilesAll() throws Exception {
        OfflineSpeechManager manager = new OfflineSpeechManager(RuntimeEnvironment.getApplication());
        manager.initSpeechPathList();
        String lingua = SessionManager.INSTANCE.getCurrentLingua();
        SessionManager.INSTANCE.setCurrentLingua("de");
        try {
            File folder = new File(manager.getFolderPath());
            // Unlike the fr test, this one does not assert the result of mkdirs.
            folder.mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "model-de.zip")))) {
                // There is only a file entry, with no directory entries, so unpacking must create
                // model-de and conf itself. The archive's top folder, model-de, maps onto the
                // model folder, so the file is read back as conf/model.conf under it.
                zip.putNextEntry(new ZipEntry("model-de/conf/model.conf"));
                zip.write("model".getBytes(StandardCharsets.UTF_8));
            }
            manager.unpackForCurrentLingua();

            assertEquals("model", Files.readString(new File(manager.getCurrentLinguaModel(), "conf/model.conf").toPath()));
        } finally {
            SessionManager.INSTANCE.setCurrentLingua(lingua);
        }
    }

    private static void unpacks(OfflineSpeechManager manager) throws Exception {
        // Before anything is unpacked, the model path ends in SpeechRecognition/model-fr and
        // currentLinguaFileExists is false.
        assertTrue(manager.getCurrentLinguaModel().endsWith("SpeechRecognition" + File.separator + "model-fr"));
        assertFalse(manager.currentLinguaFileExists());

        File folder = new File(manager.getFolderPath());
        // mkdirs returns true only if it created the folder, so the folder must not have existed
        // before this test.
        assertTrue(folder.mkdirs());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "model-fr.zip")))) {
            // The archive holds a directory entry, a file inside it, and a ../outside entry that
            // would resolve into the folder's parent.
            zip.putNextEntry(new ZipEntry("model-fr/"));
            zip.putNextEntry(new ZipEntry("model-fr/README"));
            zip.write("archive entry".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("../outside"));
            zip.write("x".getBytes(StandardCharsets.UTF_8));
        }
        manager.unpackForCurrentLingua();

        assertTrue(manager.currentLinguaFileExists());
        assertEquals("archive entry", Files.readString(new File(manager.getCurrentLinguaModel(), "README").toPath()));
        // The check looks in the folder's parent, where ../outside would land if it were written.
        assertFalse(new File(folder.getParentFile(), "outside").exists());
    }
}
