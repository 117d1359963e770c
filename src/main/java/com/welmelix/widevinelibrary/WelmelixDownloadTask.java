/*
 * Downloads one remote item in an AsyncTask: either a single file or a DASH manifest together with
 * every initialization and media file it lists. The constructor picks a DownloadStrategy from the
 * URL's file name. doInBackground runs that strategy, which sends each file through downloadFile2.
 * downloadFile2 resumes partial files with HTTP Range requests, or hands the transfer to a
 * caller-supplied callback. Files land in a staging folder, which onPostExecute moves to the final
 * folder only when the cancelled flag is clear. The transfer loops share the urlPrefix,
 * currentFilePath, downloadedSize and cancelled fields. Progress objects go through
 * publishProgress to the listener, and errors are posted through the Handler.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <p>
 * Mainly download and status check using WelmelixDownloadTask
 */

public class WelmelixDownloadTask extends AsyncTask<Void, Object, Void> {

    private static final String TAG = "welmelix_download";

    private Context context;
    private Handler handler;
    private String contentUrl;
    /**
     * Set only in doInBackground. downloadFile2, fetchContentLength and isDownloaded strip it from
     * URLs to build local paths, so they need doInBackground to have run first.
     */
    private String urlPrefix;   // contentBaseUrl
    private String contentBaseUrl;
    /**
     * Staging folder under the app's external Downloads files directory. Every transfer writes
     * here first, and isInsideDownloadDir keeps writes inside it.
     */
    private String downloadDir;
    /**
     * Final folder under the app's external files root, with subFolder inserted when one is given.
     * onPostExecute moves the staging folder here, and isDownloadCompleted and
     * removeDownloadContent work on it.
     */
    private String downloadBaseDir;

    private DownloadStrategy downloadStrategy;
    private String contentName;
    private String modifiedMpdPath;
    /**
     * Set by terminate, by stopOnFailure and by downloadFile2 on a transfer error. The read loops
     * poll it to stop early, and onPostExecute skips the folder move while it is true.
     */
    private boolean cancelled = false;
    /**
     * Running byte counter for percent progress. fetchContentLength adds bytes already on disk,
     * downloadFile2 adds each chunk it reads, and the DASH strategy resets it to zero for every
     * period.
     */
    private int downloadedSize;
    /**
     * Local path last derived from a URL by fetchContentLength, isDownloaded or downloadFile2. The
     * DASH strategy reads it right after fetching the manifest to find the local MPD.
     */
    private String currentFilePath;
    private WelmelixDownloadEventListener eventListener;
    private WelmelixDownloadCallback callback;
    private WelmelixDownloadFinishCallback finishCallback;

    /**
     * Set as the Cookie request header on every HttpURLConnection opened here. It is added to the
     * ExoPlayer data source only when it is non-null and non-empty.
     */
    private String cookie;
    private String subFolder = null;

    /**
     * Called on the background thread once the strategy's download returns without throwing.
     */
    public interface WelmelixDownloadFinishCallback {
        void onDownloadFinish();
    }

    /**
     * When set, downloadFile2 hands every file to this instead of its own HTTP transfer. It
     * receives the full URL, the track type and count values passed to downloadFile2, and the
     * checked local target path. A false return is treated as a failed transfer.
     */
    public interface WelmelixDownloadCallback {
        boolean downloadFile(String segmentUrl, int contentCount, int totalCount, String filePath);
    }

    /**
     * Lifecycle methods are called from the AsyncTask UI-thread callbacks. The two error methods
     * are instead posted through the Handler and are dropped when either the Handler or the
     * listener is null.
     */
    public interface WelmelixDownloadEventListener {
        void onPreExecute();

        void onCancelled();

        void onPostExecute();

        /**
         * Receives FileProgress values, which are byte counts for one file; the FileProgress
         * trackType arrives here as contentCount.
         */
        void onProgressUpdate(String contentName, long downloadedBytes, long totalBytes, int percent, int contentCount, int totalCount);

        /**
         * Receives TrackProgress values from DASH media segments. currentCount here carries the
         * running representation number.
         */
        void onProgressUpdate(String contentName, int totalCount, int currentCount, int percent);

        void onNetworkError(NetworkConnectedException e);

        void onWelmelixDownloadError(WelmelixDownloadException e);

    }

    /**
     * Byte-level progress published by downloadFile2 and unpacked field by field in
     * onProgressUpdate.
     */
    public static class FileProgress {
        int percent;
        long downloadedBytes;
        long totalBytes;
        int trackType;
        int totalCount;
        String contentName;

        public FileProgress(int percent, long downloadedBytes, long totalBytes, int trackType, int totalCount, String contentName) {
            this.percent = percent;
            this.downloadedBytes = downloadedBytes;
            this.totalBytes = totalBytes;
            this.trackType = trackType;
            this.totalCount = totalCount;
            this.contentName = contentName;
        }
    }

    /**
     * Segment-level progress published by the DASH strategy after each media segment completes.
     */
    protected static class TrackProgress {
        int percent;
        int totalCount;
        int currentCount;
        String contentName;

        public TrackProgress(int percent, int totalCount, int currentCount, String contentName) {
            this.percent = percent;
            this.totalCount = totalCount;
            this.currentCount = currentCount;
            this.contentName = contentName;
        }
    }

    public WelmelixDownloadTask(Context context,
                                Uri contentUri,
                                String contentName,
                                WelmelixDownloadEventListener eventListener,
                                Handler handler,
                                WelmelixDownloadCallback callback,
                                WelmelixDownloadFinishCallback finishCallback) {
        // The delegated constructor resets finishCallback to null, so the assignment must come
        // after this call.
        this(context, contentUri, contentName, eventListener, handler, callback, (String) null);
        this.finishCallback = finishCallback;
    }
    public WelmelixDownloadTask(Context context,
                                Uri contentUri,
                                String contentName,
                                WelmelixDownloadEventListener eventListener,
                                Handler handler,
                                WelmelixDownloadCallback callback) {
        this(context, contentUri, contentName, eventListener, handler, callback, (String) null);
    }
    public WelmelixDownloadTask(Context context,
                                Uri contentUri,
                                String contentName,
                                WelmelixDownloadEventListener eventListener,
                                Handler handler,
                                String subFolder,
                                WelmelixDownloadCallback callback,
                                WelmelixDownloadFinishCallback finishCallback) {
        this(context, contentUri, contentName, eventListener, handler, callback, subFolder);
        this.finishCallback = finishCallback;
    }
    public WelmelixDownloadTask(Context context,
                                Uri contentUri,
                                String contentName,
                                WelmelixDownloadEventListener eventListener,
                                Handler handler,
                                WelmelixDownloadCallback callback,
                                String subFolder) {
        WelmelixLog.log(" Parameter \n contentUri = " + contentUri + "\n contentName = " + contentName);
        // A file name containing ".mpd", such as manifest.mpd, selects the DASH strategy. Any
        // other name, such as video.mp4, is fetched as one file.
        if (UrlUtils.getFileName(contentUri.getPath()).contains(".mpd")) {
            downloadStrategy = new DashDownloadStrategy();
        } else {
            downloadStrategy = new SingleFileDownloadStrategy();
        }
        this.context = context;
        this.handler = handler;
        this.contentUrl = contentUri.toString();
        this.contentBaseUrl = UrlUtils.getBaseUrl(contentUrl);
        // Must be assigned before getDownloadBaseDir runs three lines below, because that method
        // reads subFolder to build the final path.
        this.subFolder = subFolder;
        this.contentName = contentName;
        this.downloadDir = getDownloadDir(this.contentName);
        this.downloadBaseDir = getDownloadBaseDir(this.contentName);
        this.eventListener = eventListener;
        this.callback = callback;
        this.finishCallback = null;
        // Either path is null when external storage is unavailable. The checked exception leaves
        // the constructor unchecked through sneakyThrow.
        if (downloadDir == null || downloadBaseDir == null) {
            throw sneakyThrow(new WelmelixDownloadException("cannot get download directory information."));
        }
        // Only the staging folder is created here; the final folder comes into being when
        // onPostExecute renames the staging folder.
        UrlUtils.createDirectory(this.downloadDir);
        Log.d(TAG, "contentUrl     : " + this.contentUrl);
        Log.d(TAG, "contentBaseUrl : " + this.contentBaseUrl);
        Log.d(TAG, "contentName    : " + this.contentName);
        Log.d(TAG, "downloadDir    : " + this.downloadDir);
    }

    /**
     * Builds the final-folder path from the URI's file name. For contentName movie1 and a URI
     * ending in manifest.mpd it gives the files root, then subFolder if set, then
     * movie1/manifest.mpd. It does not check that the file exists.
     */
    public Uri getLocalUri(Uri contentUri, String contentName){
        WelmelixLog.log(" Parameter \n contentUri = " + contentUri + "\n contentName = " + contentName);
        return Uri.parse( getDownloadBaseDir(contentName) + "/" + UrlUtils.getFileName(contentUri.toString()));
    }

    /**
     * Looks in the final folder, so it can report true only after onPostExecute has moved the
     * staging files. The query is cut first, so ".../b.mpd?t=1" is checked as b.mpd.
     */
    public boolean isDownloadCompleted(){
        String contentUrl;
        if(this.contentUrl.indexOf("?") != -1){
            contentUrl = this.contentUrl.substring(0,this.contentUrl.indexOf("?"));
        }else{
            contentUrl = this.contentUrl;
        }

        try {
            URL url = new URL(contentUrl);
            String downloadedPath = this.downloadBaseDir + "/"+ UrlUtils.getFileName(url.getFile());
            File downloadedFile = new File(downloadedPath);
            return downloadStrategy.isDownloaded(downloadedFile);
        } catch (WelmelixDownloadException e) {
            // Rethrown unchecked because the method declares no checked exceptions; a malformed
            // URL is wrapped the same way.
            throw sneakyThrow(e);
        } catch (MalformedURLException e) {
            throw sneakyThrow(new WelmelixDownloadException(e));
        }
    }

    @Override
    protected void onPreExecute() {
        Log.d(TAG, "onPreExecute.");
        this.eventListener.onPreExecute();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Must run before the strategy starts, because every URL-to-path mapping strips this
        // prefix.
        urlPrefix = UrlUtils.getBaseUrl(contentUrl);

        try {
            downloadStrategy.download();
            if (finishCallback != null)
                finishCallback.onDownloadFinish();
        } catch (final NetworkConnectedException e) {
            if (handler != null && eventListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onNetworkError(e);
                    }
                });
            }
        } catch (IOException e) {
            final WelmelixDownloadException finalE = new WelmelixDownloadException(e);
            if (handler != null && eventListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onWelmelixDownloadError(finalE);
                    }
                });
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... contentCountValue) {
        // Only the first argument is examined, because each publishProgress call here passes
        // exactly one progress object.
        Object contentCountValueObject = contentCountValue[0];
        if (contentCountValueObject instanceof FileProgress) {
            FileProgress p = (FileProgress) contentCountValueObject;
            this.eventListener.onProgressUpdate(
                    p.contentName, p.downloadedBytes, p.totalBytes, p.percent, p.trackType, p.totalCount);
        } else if (contentCountValueObject instanceof TrackProgress) {
            TrackProgress p = (TrackProgress) contentCountValueObject;
            this.eventListener.onProgressUpdate(p.contentName, p.totalCount, p.currentCount, p.percent);
        }

        super.onProgressUpdate(contentCountValue);
    }

    @Override
    protected void onPostExecute(Void result) {

        Log.d(TAG, "onPostExecute.");

        // Partial files stay in the staging folder. A later task with the same contentName uses
        // the same folder and resumes them through Range requests.
        if (cancelled) {
            return;
        }

        String srcDirPath = this.getDownloadDir(this.contentName);
        String destDirPath = this.getDownloadBaseDir(this.contentName);
        File srcDir = new File(srcDirPath);
        if (!srcDir.exists()) {
            return;
        }
        File destDir = new File(destDirPath);

        // The previous final folder is deleted first so the rename can take its name.
        if (destDir.exists()) {
            // delete dest directory
            Log.d(TAG, "old folder will be removed");
            this.deleteRecursively(destDir);
        }
        if (srcDir.renameTo(destDir)) {
            Log.d(TAG, "src folder has been moved to target folder");
        } else {
            // If the first rename fails, mkdirs creates the destination and the rename is tried
            // once more. A second failure is only logged, and the listener is still told the task
            // finished.
            destDir.mkdirs();
            if (!srcDir.renameTo(destDir)) {
                Log.d(TAG, "src folder has not been moved to target folder");
            }
        }
        this.eventListener.onPostExecute();
    }

    @Override
    protected void onCancelled(Void result) {
        Log.d(TAG, "onCancelled.");
        // AsyncTask calls this only after cancel(); terminate instead calls the listener's
        // onCancelled directly.
        this.eventListener.onCancelled();
        super.onCancelled(result);
    }

    /**
     * Deletes only the final folder; the staging folder under Downloads is left as it is.
     */
    public void removeDownloadContent() {
        File downloadBaseDir = new File(this.downloadBaseDir);
        deleteRecursively(downloadBaseDir);
        Log.d(TAG, downloadBaseDir.getAbsolutePath() + " directory has been removed.");
    }

    public void setCookie(String cookie) {
        WelmelixLog.log(" Parameter \n cookie = " + cookie);
        this.cookie = cookie;
    }

    public void setModifiedMpdPath(String path) {
        WelmelixLog.log(" Parameter \n path = " + path);
        this.modifiedMpdPath = path;
    }

    /**
     * Only raises the flag polled by the transfer loops and notifies the listener. The AsyncTask
     * itself is not cancelled, so doInBackground returns normally and onPostExecute then sees the
     * flag and skips the move.
     */
    public void terminate() {
        Log.d(TAG, "terminate");
        cancelled = true;
        this.eventListener.onCancelled();
    }

    private boolean fileExists(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the server's Content-Length for the URL, which HttpURLConnection reports as -1 when
     * the header is absent. As side effects it points currentFilePath at the matching local file
     * and adds that file's current length to downloadedSize, so a resumed file's percent starts
     * from what is already on disk.
     */
    private int fetchContentLength(String baseUrl) throws NetworkConnectedException {
        try {
            URL urlInfo;
            int fileSize;

            String cUrl;
            if(baseUrl.indexOf("?") != -1) cUrl = baseUrl.substring(0, baseUrl.indexOf("?"));
            else cUrl = baseUrl;

            // Removing the prefix leaves the part of the URL path below the content's base, and
            // that part is appended to downloadDir.
            String urlFilePath = cUrl.replace(urlPrefix, "");
            this.currentFilePath = this.downloadDir + urlFilePath;
            File tFile = new File(this.currentFilePath);

            // File.length returns 0 for a missing file, so only files already partly or fully on
            // disk add bytes here.
            if(tFile.getParentFile().exists()) this.downloadedSize += (int) tFile.length();

            urlInfo = new URL(baseUrl);

            // A full GET is issued only to read its headers; the connection is closed without
            // reading the body.
            HttpURLConnection urlConnection = (HttpURLConnection) urlInfo.openConnection();

            urlConnection.setRequestProperty("Cookie", this.cookie);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            fileSize = urlConnection.getContentLength();
            urlConnection.disconnect();

            return fileSize;
        } catch (Exception e) {
            throw new NetworkConnectedException(e);
        }
    }

    /**
     * Maps a URL to a local path by removing urlPrefix, without cutting a query string, and
     * reports whether that file exists. The DASH resume scan uses it, and it overwrites
     * currentFilePath.
     */
    private boolean isDownloaded(String url) {
        String filePath = url.replace(this.urlPrefix, "");
        this.currentFilePath = this.downloadDir + filePath;

        File tFile = new File(this.currentFilePath);
        if(!tFile.getParentFile().exists()) {
            return false;
        }

        boolean exists = fileExists(this.currentFilePath);
        Log.d(TAG, "[" + this.currentFilePath + "]is already downloaded!");

        return exists;
    }

    /**
     * Fetches one URL into the matching path under downloadDir. It returns true when the file is
     * complete or the server answers 416, and false when cancelled or when the callback returns
     * false. A totalCount of -1, as in most DASH calls, suppresses byte progress.
     */
    private boolean downloadFile2(String baseUrl, int trackType, int totalCount, int totalSize)
            throws NetworkConnectedException, FileNotFoundException {
        WelmelixLog.log(" Parameter \n currentUrl = " + baseUrl + "\n totalCount = " + trackType + "\n currentCount = " + totalCount);
        File tFile;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        BufferedInputStream in = null;
        InputStream is = null;
        HttpURLConnection urlConnection;

        String cUrl;

        if(baseUrl.indexOf("?") != -1) {
            cUrl = baseUrl.substring(0, baseUrl.indexOf("?"));
        }
        else {
            cUrl = baseUrl;
        }

        String urlFilePath = cUrl.replace(this.urlPrefix, "");

        this.currentFilePath = this.downloadDir + urlFilePath;

        // A URL path whose canonical form leaves downloadDir, for example through "../", is
        // refused with FileNotFoundException before any network access.
        if (!isInsideDownloadDir(this.currentFilePath)) {
            throw new FileNotFoundException(this.currentFilePath);
        }

        // The callback replaces everything below: directory creation, resume, progress and stream
        // handling.
        if(callback != null)
            return callback.downloadFile(baseUrl, trackType, totalCount, this.currentFilePath);

        int currentPercent = 0;
        try {
            URL urlInfo = new URL(baseUrl);

            urlConnection = (HttpURLConnection) urlInfo.openConnection();
            urlConnection.setChunkedStreamingMode(1);
            // 파일 사용 시작
            tFile = new File(this.currentFilePath);
            if(!tFile.getParentFile().exists()) {  // create dir path(tracks)
                if(!tFile.getParentFile().mkdirs()) {
                    throw new WelmelixDownloadException("can't make dirs");
                }
            }
            // The existing length sets the resume point. A 300000-byte partial file sends "Range:
            // bytes=300000-", and a missing file sends "bytes=0-".
            int downloadedFileSize = (int) tFile.length();
            urlConnection.setRequestProperty("Cookie", this.cookie);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Range", "bytes=" + downloadedFileSize + "-");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            Log.d(TAG, "responseCode : " + responseCode + " : " + urlInfo.getFile());
            // The server answers 416 Range Not Satisfiable when the local file already covers the
            // whole resource, so this counts as success without reading a body.
            if (responseCode == 416) {
                Log.d(TAG, UrlUtils.getFileName(urlInfo.getFile()) + " is already downloaded");
                if(totalCount != -1){
                    // For example, 1024000 bytes on disk with totalSize 2048000 reports 50
                    // percent.
                    publishProgress(new FileProgress((int)((double)downloadedFileSize/totalSize*100), downloadedFileSize, totalSize, trackType, totalCount, this.contentName));
                }
                return true;
            }

            urlConnection.setReadTimeout(3000);
            urlConnection.setConnectTimeout(3000);
            is = urlConnection.getInputStream();
            in = new BufferedInputStream(is);

            // create new streams
            fos = new FileOutputStream(tFile, downloadedFileSize != 0 && responseCode == HttpURLConnection.HTTP_PARTIAL);
            // The stream opened above appends only when bytes already exist and the server
            // answered 206 Partial Content. A 200 reply carries the whole file, so the file is
            // truncated and rewritten from the start.
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024*100];
            while (true) {
                int bufferLength = in.read(buffer);
                if (bufferLength == -1) {
                    break;
                }
                // Checked before writing, so a cancelled chunk is dropped rather than written.
                if (cancelled) {
                    break;
                }
                bos.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // For example, 512000 of 2048000 bytes gives 25. A FileProgress is published only
                // when this integer changes and totalCount is not -1.
                int percent = (int)((double)downloadedSize/totalSize*100);
                if(currentPercent != percent){
                    if(totalCount != -1) {
                        publishProgress(new FileProgress(percent, (long) downloadedSize, totalSize, trackType, totalCount, this.contentName));
                    }
                    currentPercent = percent;
                }
                // Returning here still runs the finally block, which flushes the bytes already
                // written so a later run can resume from them.
                if(this.cancelled){
                    Log.d(TAG, "download task is cancelled");
                    return false;
                }
            }

            urlConnection.disconnect();

            if(this.cancelled) {
                return false;
            }

        } catch(FileNotFoundException e){
            // Passed through unwrapped: HttpURLConnection throws FileNotFoundException when the
            // server answers 404. This lets the DASH segment loop tell a missing segment apart
            // from a network failure.
            throw e;
        } catch (Exception e) {
            // Any other failure marks the whole task cancelled, so the remaining steps stop and
            // onPostExecute skips the move.
            cancelled = true;
            throw new NetworkConnectedException(e);
        } finally {
            // The buffered stream is flushed and closed before the raw streams. An IOException
            // while closing replaces any exception already in flight with a
            // NetworkConnectedException.
            try {
                Log.d(TAG, "start to release download resource!");
                if(bos != null) {
                    bos.flush();
                    bos.close();
                }
                if (fos != null) fos.close();
                if (is != null) is.close();
                if (in != null) in.close();
            } catch (IOException e) {
                throw new NetworkConnectedException(e);
            }
            Log.d(TAG, "complete to release download resource!");
        }
        return true;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. Appending
     * the separator rejects downloadDir itself and a sibling such as ".../movie1x" when
     * downloadDir is ".../movie1".
     */
    private boolean isInsideDownloadDir(String filePath) {
        try {
            String base = new File(this.downloadDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Depth-first delete. For a plain file, listFiles returns null, so the method returns false
     * without deleting it. A child that cannot be deleted is only logged, and the result says
     * whether the top folder itself was removed.
     */
    private boolean deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return false;
        }
        File[] files = fileOrDirectory.listFiles();
        if (files == null) {
            return false;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                this.deleteRecursively(child);
            } else {
                if (child.delete()) {
                    Log.d(TAG, child.getName() + " has been removed.");
                } else {
                    Log.d(TAG, child.getName() + " has not been removed.");
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Staging path: the external Downloads files directory followed by contentName. It is null
     * when external storage is unavailable.
     */
    private String getDownloadDir(String contentName) {
        File rootDir = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (rootDir == null) {
            return null;
        }
        String path = rootDir.getAbsolutePath() + "/" + contentName;
        Log.d(TAG, "downloadDir : " + path);
        return path;
    }

    /**
     * Final path: the external files root followed by subFolder and contentName, or by contentName
     * alone when subFolder is null. It is null when external storage is unavailable.
     */
    private String getDownloadBaseDir(String contentName) {
        File rootDir = this.context.getExternalFilesDir(null);
        if (rootDir == null) {
            return null;
        }
        String path;
        if(subFolder == null) {
            path = rootDir.getAbsolutePath() + "/" + contentName;
        }else {
            path = rootDir.getAbsolutePath() + "/" + subFolder + "/" + contentName;
        }
        Log.d(TAG, "DownloadBaseDir : " + path);
        return path;
    }

    /**
     * create and return DataSource.Factory
     *
     * @return DataSource.Factory
     */
    private DataSource.Factory createDataSourceFactory() {

        HttpDataSource.Factory httpDataSourceFactory = createHttpDataSourceFactory();
        if (this.cookie != null && !this.cookie.equals("")) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Cookie", this.cookie);
            httpDataSourceFactory.setDefaultRequestProperties(headers);
        }

        // DefaultDataSource reads local file paths as well as HTTP URLs. The DASH strategy needs
        // that to load a modified MPD from disk with the same factory.
        return new DefaultDataSource.Factory(this.context, httpDataSourceFactory);
    }

    private HttpDataSource.Factory createHttpDataSourceFactory() {
        // The user agent string is built from the app's package and version information plus the
        // given name.
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this.context, "WelmeLixWidevineSDK"));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the erased type parameter is unchecked at run time, so the original
        // throwable leaves unchanged while the compiler sees no checked exception. Callers write
        // "throw sneakyThrow(...)" so the compiler knows the statement never completes.
        throw (T) throwable;
    }

    /**
     * isDownloaded inspects a file in the final folder; download runs on the background thread and
     * fills the staging folder.
     */
    interface DownloadStrategy {
        boolean isDownloaded(File videoFileInfo) throws WelmelixDownloadException;

        void download() throws NetworkConnectedException, FileNotFoundException;
    }

    class SingleFileDownloadStrategy implements DownloadStrategy {

        @Override
        public boolean isDownloaded(File videoFileInfo) {
            String filePath = videoFileInfo.getAbsolutePath();
            WelmelixLog.log(" Parameter \n file = " + videoFileInfo);
            if (!fileExists(filePath)) {
                Log.i(TAG, "local file is not exist.");
                return false;
            }

            Log.i(TAG, "local file exist."); // the video file is already downloaded
            return true;
        }

        @Override
        public void download() throws NetworkConnectedException, FileNotFoundException {
            // Java evaluates the arguments before downloadFile2 runs, so fetchContentLength has
            // already added the bytes on disk to downloadedSize. Passing track type 1 and count 1
            // makes downloadFile2 publish byte progress.
            downloadFile2(WelmelixDownloadTask.this.contentUrl, 1, 1, fetchContentLength(WelmelixDownloadTask.this.contentUrl));
        }
    }

    class DashDownloadStrategy implements DownloadStrategy {

        @Override
        public boolean isDownloaded(File videoFileInfo) throws WelmelixDownloadException {
            WelmelixLog.log(" Parameter \n file = " + videoFileInfo);
            String filePath = videoFileInfo.getAbsolutePath();
            if (!fileExists(filePath)) {
                Log.i(TAG, "local file is not exist.");
                return false;
            }

            Log.i(TAG, "local file exist.");
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.parse(videoFileInfo);
                NodeList nodeList = document.getElementsByTagName("BaseURL");

                for (int i = 0; i < nodeList.getLength(); i++) {
                    String baseUrl = nodeList.item(i).getTextContent();
                    if (!fileExists(downloadBaseDir + "/" + baseUrl)) {
                        Log.i(TAG, baseUrl + " file is not exist");
                        return false;
                    } else {
                        Log.i(TAG, baseUrl + " file is exist");
                    }
                }
            } catch (IOException e) {
                throw new WelmelixDownloadException(e);
            } catch (SAXException e) {
                throw new WelmelixDownloadException(e);
            } catch (ParserConfigurationException e) {
                throw new WelmelixDownloadException(e);
            }

            return true;
        }

        @Override
        public void download() {
            /**
             * start download task
             */
            try {
                boolean isModified = false;
                Log.d(TAG, "doInBackground.");
                // The manifest is fetched first with -1 counts, so no progress is shown. The call
                // leaves currentFilePath at the local MPD copy.
                downloadFile2(WelmelixDownloadTask.this.contentUrl, -1, -1, 0);

                File tFile = new File(currentFilePath);
                if (tFile.exists()) {
                    // With a modified MPD, the downloaded original is renamed to ".bak" and the
                    // modified file moved into its place, and either rename failing stops with
                    // failure. If a modified path is set but that file is missing, the download
                    // ends here without error and no media is fetched.
                    if (WelmelixDownloadTask.this.modifiedMpdPath != null) {
                        File mpdF = new File(WelmelixDownloadTask.this.modifiedMpdPath);
                        if (mpdF.exists()) {
                            if (tFile.renameTo(new File(currentFilePath + ".bak"))) {
                                if (mpdF.renameTo(new File(currentFilePath))) {
                                    isModified = true;
                                } else {
                                    stopOnFailure();
                                    return;
                                }
                            } else {
                                stopOnFailure();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    stopOnFailure();
                    return;
                }

                DataSource.Factory dataSourceFactory;
                DashManifest manifest;
                dataSourceFactory = createDataSourceFactory();
                // The modified manifest is read from its local path. Its URLs can be local paths,
                // which the loops below map back to remote ones by replacing downloadDir with
                // contentBaseUrl.
                if (isModified) {
                    Log.d(TAG, "open modified MPD");
                    DataSource dataSource = dataSourceFactory.createDataSource();
                    manifest = DashUtil.loadManifest(dataSource, Uri.parse(currentFilePath));
                } else {
                    Log.d(TAG, "open origin MPD");
                    DataSource dataSource = dataSourceFactory.createDataSource();
                    manifest = DashUtil.loadManifest(dataSource, Uri.parse(contentUrl));
                }

                Log.d(TAG, "total duration" + manifest.durationMs);
                for (int i = 0; i < manifest.getPeriodCount(); i++) {

                    Period currentperiod = manifest.getPeriod(i);
                    List<AdaptationSet> adaptationSets = currentperiod.adaptationSets;
                    // Counts representations across all adaptation sets of the period; two video
                    // and one audio representation give 3. This is passed as totalCount in
                    // progress.
                    int totalCount = 0;
                    for (AdaptationSet as : adaptationSets) {
                        totalCount += as.representations.size();
                    }

                    List<AdaptationSet> sortedSets = new ArrayList<>(adaptationSets);
                    // Ranks each set by the first representation's container MIME type: video 3,
                    // audio 2, anything else 1. Sorting ascending then fetches other tracks, such
                    // as text, first, then audio, then video.
                    Comparator<AdaptationSet> adaptationSetComparator = new Comparator<AdaptationSet>() {
                        @Override
                        public int compare(AdaptationSet r1, AdaptationSet r2) {

                            String type1 = r1.representations.get(0).format.containerMimeType;
                            String type2 = r2.representations.get(0).format.containerMimeType;
                            int v1 = type1.contains("video") ? 3 : type1.contains("audio") ? 2 : 1;
                            int v2 = type2.contains("video") ? 3 : type2.contains("audio") ? 2 : 1;
                            if (v1 < v2) {
                                return -1;
                            } else if (v1 == v2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    };
                    // List.sort exists from API 24. Both branches do a stable sort that gives the
                    // same order.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        sortedSets.sort(adaptationSetComparator);
                    } else {
                        Collections.sort(sortedSets, adaptationSetComparator);
                    }

                    // The first pass sums the segment count of each multi-segment representation
                    // and the byte length of each single-segment file into allTrackSize. Both
                    // progress percentages below are measured against this total.
                    int allTrackSize = 0;
                    downloadedSize = 0;
                    for (AdaptationSet repr : sortedSets) {
                        List<Representation> representations = repr.representations;

                        for (Representation representation : representations) {
                            if (representation instanceof Representation.MultiSegmentRepresentation) {
                                Representation.MultiSegmentRepresentation rep = (Representation.MultiSegmentRepresentation) representation;
                                // The segment count depends on the period's duration in
                                // microseconds, which is passed from the manifest.
                                allTrackSize += rep.getSegmentCount(manifest.getPeriodDurationUs(i));
                            } else if (representation instanceof Representation.SingleSegmentRepresentation) {
                                Representation.SingleSegmentRepresentation rep = (Representation.SingleSegmentRepresentation) representation;
                                // A representation without base URLs adds nothing to the total and
                                // is skipped in this pass.
                                if (rep.baseUrls.isEmpty()) {
                                    continue;
                                }
                                String baseUrl = rep.baseUrls.get(0).url;
                                Log.d(TAG, "baseUrl : " + baseUrl);

                                if (isModified) {
                                    baseUrl = baseUrl.replace(downloadDir, contentBaseUrl);
                                }
                                Log.d(TAG, "baseUrl : " + baseUrl);
                                // Relative URLs are joined to contentBaseUrl. appendPath encodes a
                                // "/" inside the segment as %2F, and URLDecoder turns it back, so
                                // base ".../c" plus "video/a.mp4" becomes ".../c/video/a.mp4".
                                if (!baseUrl.contains("http")) {
                                    Uri uri = Uri.parse(contentBaseUrl)
                                            .buildUpon()
                                            .appendPath(baseUrl)
                                            .build();
                                    baseUrl = URLDecoder.decode(new URL(uri.toString()).toString(), "UTF-8");
                                }
                                allTrackSize += fetchContentLength(baseUrl);
                            }
                        }
                    }

                    // Numbers representations across all sorted sets, restarting at 1 each period,
                    // and is reported as currentCount in TrackProgress.
                    int trackType = 1;
                    // This local variable hides the byte-counting field. It counts completed media
                    // segments for TrackProgress, while downloadFile2 keeps updating the field.
                    long downloadedSize = 0;
                    for (AdaptationSet repr : sortedSets) {
                        List<Representation> representations = repr.representations;

                        for (Representation representation : representations) {
                            if (representation instanceof Representation.MultiSegmentRepresentation) {
                                Representation.MultiSegmentRepresentation rep = (Representation.MultiSegmentRepresentation) representation;

                                // initialization_url download
                                RangedUri initializationUri = rep.getInitializationUri();
                                if (initializationUri != null) {
                                    String baseUrl = rep.baseUrls.get(0).url;
                                    String url = initializationUri.resolveUriString(baseUrl);

                                    if (isModified) {
                                        url = url.replace(downloadDir, contentBaseUrl);
                                    }

                                    Log.d(TAG, "initializationUri : " + url);
                                    if (!url.contains("http")) {
                                        Uri uri = Uri.parse(contentBaseUrl)
                                                .buildUpon()
                                                .appendPath(url)
                                                .build();
                                        url = URLDecoder.decode(new URL(uri.toString()).toString(), "UTF-8");
                                    }

                                    if (!downloadFile2(url, -1, -1, 0)) {
                                        stopOnFailure();
                                        return;
                                    }
                                } else {
                                    // A multi-segment representation without an initialization URI
                                    // aborts the whole download, and doInBackground reports it as
                                    // an error.
                                    throw new IOException("Segmented-vtt subtitles or MPD parse error!.");
                                }

                                // u_seg_m download
                                long segmentUrlCount = rep.getFirstSegmentNum() + rep.getSegmentCount(manifest.getPeriodDurationUs(i)) - 1;
                                long lastSegmentNum = rep.getFirstSegmentNum();
                                // Worked resume cases for segments 1 to 10: with 1 to 4 on disk
                                // and 5 missing it starts at 4; with none on disk it starts at 1;
                                // with all on disk it starts at 10. With zero segments the last
                                // number is below the first, so neither loop runs.
                                long startNumber;
                                // find the segment to resume from; the last one is always fetched again
                                for (startNumber = lastSegmentNum; startNumber <= segmentUrlCount; startNumber++) {
                                    String segmentName = rep.getSegmentUrl(startNumber).resolveUriString(rep.baseUrls.get(0).url);
                                    // Checks the raw resolved segment URL, without the
                                    // modified-MPD mapping or query removal that the download loop
                                    // applies.
                                    if (!WelmelixDownloadTask.this.isDownloaded(segmentName)) {
                                        if (startNumber == lastSegmentNum) break;
                                        startNumber -= 1;
                                        break;
                                    }
                                    if (startNumber == segmentUrlCount) break;
                                }

                                Log.d(TAG, "startnumber = : " + startNumber);

                                for (long n = startNumber; n <= segmentUrlCount; n++) {
                                    String segmentUrl = rep.getSegmentUrl(n).resolveUriString(rep.baseUrls.get(0).url);
                                    if (isModified) {
                                        segmentUrl = segmentUrl.replace(downloadDir, contentBaseUrl);
                                    }
                                    Log.d(TAG, "segmentUrl : " + segmentUrl);
                                    if (!segmentUrl.contains("http")) {
                                        Uri uri = Uri.parse(contentBaseUrl)
                                                .buildUpon()
                                                .appendPath(segmentUrl)
                                                .build();
                                        segmentUrl = URLDecoder.decode(new URL(uri.toString()).toString(), "UTF-8");
                                    }

                                    boolean downloadFileResult = false;

                                    try {
                                        downloadFileResult = downloadFile2(segmentUrl, -1, -1, 0);
                                    } catch (FileNotFoundException e) {
                                        Log.d(TAG, "FileNotFoundException. segmentUrl=" + segmentUrl + ", startNumber=" + startNumber + ", segmentCount=" + segmentUrlCount);
                                        // FileNotFoundException is tolerated only for the last
                                        // four segments. When the last number is 100, segments 97
                                        // to 100 may be missing, but a missing segment 96 stops
                                        // the download.
                                        downloadFileResult = (segmentUrlCount - n) < 4;
                                    } catch (NetworkConnectedException e) {
                                        // Network failures end the entire download instead of
                                        // skipping the segment.
                                        throw e;
                                    }

                                    // A false result comes from cancellation or from the callback
                                    // refusing the file.
                                    if (!downloadFileResult) {
                                        stopOnFailure();
                                        return;
                                    }

                                    downloadedSize++;
                                    // The percent is completed segments over allTrackSize; 50 of
                                    // 200 gives 25.
                                    publishProgress(new TrackProgress((int) ((float) downloadedSize / allTrackSize * 100.0), totalCount, trackType, contentName));
                                }
                            } else if (representation instanceof Representation.SingleSegmentRepresentation) {
                                Representation.SingleSegmentRepresentation rep = (Representation.SingleSegmentRepresentation) representation;
                                if (rep.baseUrls.isEmpty()) {
                                    // This return ends the whole download, unlike the first pass,
                                    // which only skips the representation.
                                    return;
                                }

                                String baseUrl = rep.baseUrls.get(0).url;

                                if (isModified) {
                                    baseUrl = baseUrl.replace(downloadDir, contentBaseUrl);
                                }
                                Log.d(TAG, "baseUrl : " + baseUrl);
                                if (!baseUrl.contains("http")) {
                                    Uri uri = Uri.parse(contentBaseUrl)
                                            .buildUpon()
                                            .appendPath(baseUrl)
                                            .build();
                                    baseUrl = URLDecoder.decode(new URL(uri.toString()).toString(), "UTF-8");
                                }

                                // Single-segment files report byte progress against allTrackSize,
                                // with trackType and totalCount set so that downloadFile2
                                // publishes it.
                                if (!downloadFile2(baseUrl, trackType, totalCount, allTrackSize)) {
                                    stopOnFailure();
                                    return;
                                }
                            }

                            // Advances once per representation, whether it held segments or a
                            // single file.
                            trackType++;
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Rethrown unchanged without a throws clause, so checked exceptions such as
                // IOException and MalformedURLException reach the catches in doInBackground.
                throw sneakyThrow(throwable);
            }

        }

        /**
         * If the task is already cancelled, for example by terminate, this returns quietly;
         * callers then return normally and doInBackground still calls finishCallback. Otherwise it
         * sets the flag and throws, which is reported as onWelmelixDownloadError, and the flag
         * makes onPostExecute skip the move.
         */
        private void stopOnFailure() throws IOException {
            if (cancelled) {
                return;
            }
            cancelled = true;
            throw new IOException("download did not complete.");
        }
    }

}
