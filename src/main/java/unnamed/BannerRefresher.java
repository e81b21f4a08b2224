/*
 * Polls the server on a background thread. About every 10 seconds it checks whether more than
 * intervalMs has passed since the last fetch. If so, it asks the midlet to fetch server data and
 * to refresh the text ads or banners whose server version differs from the one saved in settings.
 * shutdown() sets a volatile flag that ends the loop after the current sleep, and the thread then
 * clears midlet.bannerRefresher.
 */
package unnamed;

import app.LadaMidlet;

/**
 * Thread yang secara berkala mengambil data server dan memperbarui
 * banner serta iklan teks bila versinya berbeda.
 */
public class BannerRefresher extends Thread {
    private LadaMidlet midlet;
    private volatile boolean stopped = false;
    long intervalMs = 30000L;
    /**
     * Starting ten intervals in the past makes the first pass of the loop fetch at once instead of
     * waiting 30 seconds.
     */
    long lastRefreshTime = System.currentTimeMillis() - intervalMs*10;
    
    public BannerRefresher(LadaMidlet midlet) {
        this.midlet = midlet;
                stopped = false;
    }

    public void shutdown() {
	        stopped = true;
    }

    public void run() {
	 while(!stopped) {
            // The elapsed time is checked only after each 10 second sleep, so fetches are at least
            // 30 seconds apart and can be later.
            if ((System.currentTimeMillis() - lastRefreshTime) > intervalMs) {
				lastRefreshTime = System.currentTimeMillis();
				midlet.fetchServerData();

				System.out.println("BANNER SERV "+	midlet.serverBannerVersion );
				System.out.println("BANNER CLIENT "+	midlet.settings.bannerVersion);
				System.out.println("TEXT ADS SERV "+	midlet.serverTextAdsVersion );
				System.out.println("TEXT ADS CLIENT "+	midlet.settings.textAdsVersion);
				// The saved version is the receiver of equals, so settings.textAdsVersion and
				// settings.bannerVersion must not be null here.
				if (!midlet.settings.textAdsVersion.equals(midlet.serverTextAdsVersion))
					midlet.refreshTextAds(false,"0");
				if (!midlet.settings.bannerVersion.equals(midlet.serverBannerVersion))			   
					midlet.refreshBanner(false,"0");
			}
			
            try {
                Thread.sleep(10000);
            } catch(InterruptedException ex) {
				ex.printStackTrace();
			}
        }
        midlet.bannerRefresher = null;
	}
}
