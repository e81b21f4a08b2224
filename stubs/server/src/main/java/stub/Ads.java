// Stand-in for the real chat server's advert store: a folder on disk.
package stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The ads folder: {@code ads.txt} with one ad record {@code code%smsText%name%url} a line, and
 * banner PNGs. Banner i is the i-th PNG in file-name order and carries record i, so there are
 * min(PNGs, records) banners; every record is also a text ad. Versions are checksums of what is
 * served, "0" when there is nothing. The folder is read on every request.
 */
class Ads {
    private final File dir;

    Ads(File dir) {
        this.dir = dir;
    }

    /**
     * The valid records of ads.txt in file order. A record has 4 non-empty fields without & | or
     * control characters, and code+smsText at most 26 characters (the client names an RMS store
     * after them, limit 32).
     */
    private List<String> records() {
        List<String> records = new ArrayList<String>();
        try {
            for (String line : Files.readAllLines(new File(dir, "ads.txt").toPath(), StandardCharsets.ISO_8859_1)) {
                String[] f = line.trim().split("%", -1);
                if (line.trim().matches("[^%&|\\x00-\\x1f]+(%[^%&|\\x00-\\x1f]+){3}")
                        && f[0].length() + f[1].length() <= 26) {
                    records.add(line.trim());
                }
            }
        } catch (IOException e) {
            // no ads.txt: no ads
        }
        return records;
    }

    /** The banner PNGs in file-name order, one per record at most. */
    private List<File> banners(int records) {
        List<File> banners = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (banners.size() < records && f.isFile() && f.getName().toLowerCase().endsWith(".png")) {
                    banners.add(f);
                }
            }
        }
        return banners;
    }

    /** banlist payload: {@code <ver>|<n>|ad&ad…}, or {@code 0|0} without banners. */
    String bannerList() {
        List<String> records = records();
        List<File> banners = banners(records.size());
        if (banners.isEmpty()) {
            return "0|0";
        }
        return bannerVersion(records, banners) + "|" + banners.size() + "|"
                + String.join("&", records.subList(0, banners.size()));
    }

    /** txtads payload: {@code <ver>|ad&ad…}, or {@code 0} without records. */
    String textList() {
        List<String> records = records();
        return records.isEmpty() ? "0" : textVersion(records) + "|" + String.join("&", records);
    }

    /** adver payload: {@code <bannerVer>|<textVer>}. */
    String versions() {
        List<String> records = records();
        return bannerVersion(records, banners(records.size())) + "|" + textVersion(records);
    }

    /** Banner i as PNG of at most room bytes; a blank PNG if there is no banner i any more. */
    byte[] banner(int i, int room) {
        List<File> banners = banners(records().size());
        return i >= 0 && i < banners.size() ? Gallery.png(banners.get(i), room) : Gallery.square(1, 0xffffff);
    }

    private static String bannerVersion(List<String> records, List<File> banners) {
        if (banners.isEmpty()) {
            return "0";
        }
        CRC32 crc = new CRC32();
        for (int i = 0; i < banners.size(); i++) {
            crc.update(records.get(i).getBytes(StandardCharsets.ISO_8859_1));
            try {
                crc.update(Files.readAllBytes(banners.get(i).toPath()));
            } catch (IOException e) {
                // counted as an empty file
            }
        }
        return String.valueOf(crc.getValue());
    }

    private static String textVersion(List<String> records) {
        if (records.isEmpty()) {
            return "0";
        }
        CRC32 crc = new CRC32();
        crc.update(String.join("&", records).getBytes(StandardCharsets.ISO_8859_1));
        return String.valueOf(crc.getValue());
    }
}
