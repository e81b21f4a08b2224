package unnamed;

/**
 * The cities a user picks from when registering or editing the profile. The name is sent to the
 * server as it stands here.
 */
public class CityList {

    public static String[] cities = {
        "Bali", "Balikpapan", "Bandung", "Banjarmasin", "Batam", "Bekasi", "Bogor", "Depok",
        "Jambi", "Jayapura", "Jakarta", "Kupang", "Makassar", "Malang", "Manado", "Mataram",
        "Medan", "Padang", "Palembang", "Pekanbaru", "Pontianak", "Samarinda", "Semarang",
        "Solo", "Surabaya", "Tangerang", "Yogyakarta", "Lainnya"
    };
}
