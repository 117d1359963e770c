// Stand-in for the Readium fork's ContainerEpubDirectory (no registry serves it): a book unpacked into a folder; its DRM part hands files on unencrypted and makes no key.
package org.readium.r2.streamer.container;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.readium.r2.shared.welaaa.WelaaaDrm;
import org.readium.r2.shared.welaaa.WelaaaLicense;

public class ContainerEpubDirectory implements Container {
    private final File root;
    private WelaaaDrm welaaaDrm;
    private WelaaaLicense welaaaLicense;
    private String site_id;

    public ContainerEpubDirectory(String path) {
        this.root = new File(path);
    }

    public WelaaaDrm getWelaaaDrm() { return welaaaDrm; }
    public void setWelaaaDrm(WelaaaDrm welaaaDrm) { this.welaaaDrm = welaaaDrm; }
    public WelaaaLicense getWelaaaLicense() { return welaaaLicense; }
    public void setWelaaaLicense(WelaaaLicense welaaaLicense) { this.welaaaLicense = welaaaLicense; }
    public String getSite_id() { return site_id; }
    public void setSite_id(String site_id) { this.site_id = site_id; }

    @Override
    public byte[] data(String relativePath) {
        File file = new File(root, relativePath.split("#", 2)[0]);
        if (!file.isFile() || !isInBook(file)) {
            String name = Containers.resolveEntryName(Containers.relativeFileNames(root), relativePath);
            if (name == null) return null;
            file = new File(root, name);
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether file lies inside the book's folder (a path with ".." may point outside it). */
    private boolean isInBook(File file) {
        try {
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the file at relativePath into outDirectory under its own name: true once written,
     * false when the book has no such file or it cannot be written. The stand-in's books are not
     * encrypted, so the bytes are copied unchanged.
     */
    public Boolean dataDecryptInputStream(String relativePath, File outDirectory) {
        byte[] bytes = data(relativePath);
        if (bytes == null) return false;
        outDirectory.mkdirs();
        try {
            Files.write(new File(outDirectory, new File(relativePath).getName()).toPath(), bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
