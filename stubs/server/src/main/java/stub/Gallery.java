// Stand-in for the real chat server's photo store (users send their photos by MMS): a folder on disk.
package stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The photos folder: one subfolder per user (name matched case-insensitively) holding PNG files.
 * It is read on every request, so photos dropped in show up at once. Also holds the image helpers
 * the ads and the Facebook and Twitter stand-in use.
 */
class Gallery {
    /** Sent in place of an image that is missing or cannot be made to fit (protocol.md §4). */
    static final byte[] NO_IMAGE = "Maaf kami belum bisa memproses pesan anda".getBytes(StandardCharsets.ISO_8859_1);

    private final File dir;

    Gallery(File dir) {
        this.dir = dir;
    }

    /**
     * The PNG files of one user in file-name order; the first is the profile photo. If folder names
     * differ only in case, the first in name order is used. Files whose
     * names hold a list separator (& % |) or control characters are left out, since the name is
     * the photo's key on the wire.
     */
    List<File> photos(String user) {
        List<File> photos = new ArrayList<File>();
        File[] users = dir.listFiles();
        if (users == null) {
            return photos;
        }
        Arrays.sort(users);
        for (File folder : users) {
            if (folder.isDirectory() && folder.getName().equalsIgnoreCase(user)) {
                File[] files = folder.listFiles();
                if (files == null) {
                    break;
                }
                Arrays.sort(files);
                for (File f : files) {
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".png")
                            && ChatServer.clean(f.getName()).equals(f.getName())) {
                        photos.add(f);
                    }
                }
                break;
            }
        }
        return photos;
    }

    /**
     * The PNG bytes of a file, at most room bytes: a larger image is scaled down by 3/4 steps until
     * it fits. NO_IMAGE if the file cannot be read or decoded.
     */
    static byte[] png(File file, int room) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            BufferedImage image = data.length > room ? ImageIO.read(file) : null;
            while (data.length > room && image != null && image.getWidth() * image.getHeight() > 1) {
                image = scaled(image, Math.max(1, image.getWidth() * 3 / 4), Math.max(1, image.getHeight() * 3 / 4));
                data = encode(image);
            }
            return data.length <= room ? data : NO_IMAGE;
        } catch (IOException e) {
            return NO_IMAGE;
        }
    }

    /** The image of a file as PNG scaled down to fit a box×box square (never enlarged); null if it cannot be read. */
    static byte[] thumbnail(File file, int box) {
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                return null;
            }
            double scale = Math.min(1.0, (double) box / Math.max(image.getWidth(), image.getHeight()));
            return encode(scaled(image, Math.max(1, (int) (image.getWidth() * scale)),
                    Math.max(1, (int) (image.getHeight() * scale))));
        } catch (IOException e) {
            return null;
        }
    }

    private static BufferedImage scaled(BufferedImage image, int w, int h) {
        BufferedImage small = new BufferedImage(w, h, image.getColorModel().hasAlpha()
                ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return small;
    }

    /**
     * A size×size PNG of one colour: 1×1 white for a banner index that no longer exists (the client
     * waits for a picture), 32×32 grey for a Facebook or Twitter user without photos.
     */
    static byte[] square(int size, int rgb) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, size, size);
        g.dispose();
        try {
            return encode(image);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encode(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
