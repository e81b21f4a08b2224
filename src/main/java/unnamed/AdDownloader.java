package unnamed;

import app.LadaMidlet;

/**
 * Thread yang mendownload iklan satu per satu; setelah setiap download
 * thread menunggu hingga onAdDownloaded() dipanggil.
 * Setelah semua selesai, nilai bannerVersion disimpan ke pengaturan.
 */

public class AdDownloader extends Thread{

    private String[] adUrls;
    private boolean running = true;    
    private LadaMidlet midlet;
    public AdDownloader(LadaMidlet midlet, String[] adUrls) {
		this.midlet = midlet;
		this.adUrls = adUrls;
		running = true;
    }

    public void run() {
		int id = 0;
		// An empty URL array skips the loop and saves the banner value straight away.
		final int length = adUrls.length;
		running = true;
		System.out.println("max download "+length);
		try { 
			while (id < length && running) {
				System.out.println("Mendownload ads"+" "+id);
				synchronized (this){
					// Asked inside the lock, so the reply's onAdDownloaded() waits for wait().
					midlet.downloadAd(id);
					// Blocks until onAdDownloaded() is called before moving to the next ad.
					wait();
					id++;
				}
			}
			
			// The id reaches length only if every ad was waited for; leaving the loop early skips
			// the save.
			if (id == length) {
				midlet.settings.bannerVersion = LadaMidlet.serverBannerVersion;
				midlet.settings.saveSettings();
				AdStorage.ensureFlagStore();
				try{
				   midlet.reloadBanners();}catch(Exception e){e.printStackTrace();}
				
				running=false;
			}
		}
		catch (Exception e) {};
		System.out.println("Keluar downloader ");
		// Cleared on every exit, including after an exception.
		LadaMidlet.downloader=null;
    }

    public synchronized void onAdDownloaded(){
		notifyAll();
    }
}
