/*
 * Runs a hop-by-hop traceroute by launching the system ping with a growing TTL and reporting each
 * responding hop through OnPingResultCallback. executeTraceroute resets the shared state and
 * starts an ExecutePingAsyncTask. Each task pings once in the background and parses the replying
 * address and time. Its onPostExecute then starts the next task with ttl+1, or, once the target
 * answered, one last task at the maximum TTL that ends the run. Every ping also starts a
 * TimeOutAsyncTask, which arms a 30-second main-thread runnable that can report a timeout and
 * cancel the task. The tasks read and write the outer object's ttl, target address, latest hop and
 * finished count.
 */
package com.torrono.tv.lib.utils.traceroute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;

public class TracerouteWithPingUtil {

    /**
     * Static, so the pending timeout runnable is shared by every instance. Each new hop
     * unschedules the previous one and replaces it.
     */
    private static Runnable runnableTimeout;
    private static final String PING = "PING";

    /**
     * Either spelling marks a reply line, and launchPing stops the hop timer when it reads one.
     */
    private static final String FROM_PING = "From";
    private static final String SMALL_FROM_PING = "from";

    // Parentheses to calculate the ip address
    private static final String PARENTHESE_OPEN_PING = "(";
    private static final String PARENTHESE_CLOSE_PING = ")";

    // Represents if the time is exceed and so it can't be reached
    private static final String EXCEED_PING = "exceed";
    /**
     * 100% packet loss with no exceed text means this hop got no reply at all.
     */
    private static final String UNREACHABLE_PING = "100%";

    // Time when the packet has received a feedback
    private static final String TIME_PING = "time=";

    /**
     * Milliseconds, as postDelayed expects.
     */
    private static final int TIMEOUT = 30000;

    private final Context context;

    /**
     * Current TTL. It starts at 1 and rises by one per hop, or jumps to the maximum once the
     * target replies.
     */
    private int ttl;
    /**
     * Target address, parsed from the PING header of the first hop's output.
     */
    private String ipToPing;
    private String urlToPing;
    private final OnPingResultCallback callback;
    private TracerouteContainer latestTrace;
    /**
     * Raised once per completed or failed task. The timeout runnable compares it with the TTL of
     * its task.
     */
    private int finishedTasks;
    private Handler handlerTimeout;

    /**
     * Milliseconds from starting ping to the last reply line read, or 0 when no reply line
     * arrived.
     */
    private float elapsedTime;

    public interface OnPingResultCallback {
        void onPingInfo(String message);

        void onTraceRoute(TracerouteContainer trace);

    }

    public TracerouteWithPingUtil(Context context, OnPingResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Probes at most 40 hops.
     */
    public void executeTraceroute(String urlToPing) {
        executeTraceroute(urlToPing, 40);
    }

    /**
     * Based on the ttl, launch the ping.
     */
    public class ExecutePingAsyncTask extends AsyncTask<Void, Void, String> {

        /**
         * Last TTL to probe, and also the TTL of the final ping after the target answered.
         */
        private final int maxTtl;
        /**
         * Set by the timeout runnable. When true, onPostExecute neither chains a new task nor
         * counts this one.
         */
        private boolean isCancelled;

        public ExecutePingAsyncTask(int ttlMax) {
            this.maxTtl = ttlMax;
        }

        @Override
        public String doInBackground(Void... params) {

            // onPostExecute turns this sentinel into the connection-failure message instead of
            // chaining.
            if (!hasConnectivity()) {
                return "no_connectivity";
            }

            try {
                String pingString = launchPing(urlToPing);
                String ip = parseIpFromPing(pingString);
                TracerouteContainer trace;
                // A hop counts as unreachable only when all packets were lost and no TTL-exceeded
                // reply came.
                if (pingString.contains(UNREACHABLE_PING) && !pingString.contains(EXCEED_PING)) {
                    // Unreachable
                    trace = new TracerouteContainer("", ip, elapsedTime, false);
                } else {
                    // Reachable
                    float timeMs = ttl == maxTtl ? Float.parseFloat(parseTimeFromPing(pingString)) : elapsedTime;
                    // On the final run, the time is the round trip printed after time=, so
                    // "time=12.3 ms" gives 12.3. On earlier hops it is elapsedTime. A missing
                    // time= value makes parseFloat throw, and the hop is reported through
                    // onException.
                    trace = new TracerouteContainer("", ip, timeMs, true);
                }
                // Reverse lookup of the hop address for its hostname. It runs here on the
                // background thread, as may the callback below.
                InetAddress inetAddress = InetAddress.getByName(trace.getIp());
                String host = inetAddress.getHostName();
                inetAddress.getCanonicalHostName();
                trace.setHostname(host);
                latestTrace = trace;
                // Below maxTtl, a hop that already is the target is not reported, because the run
                // at maxTtl reports it.
                if (!ip.equals(ipToPing) || ttl == maxTtl) {
                    callback.onTraceRoute(trace);
                }
                return pingString;
            } catch (Exception e) {
                onException(e);
                return "";
            }
        }

        @Override
        public void onPostExecute(String pingString) {

            // An empty result means onException already reported and counted the failure, so
            // nothing chains.
            if (!isCancelled) {

                try {
                    if (!"".equals(pingString)) {
                        if ("no_connectivity".equals(pingString)) {
                            callback.onPingInfo("连接失败\n");
                        } else {
                            // not reachable or not understandable message
                            if (latestTrace == null || !latestTrace.getIp().equals(ipToPing)
                                    || (pingString.contains(UNREACHABLE_PING) && !pingString.contains(EXCEED_PING))) {
                                // Once ttl reaches maxTtl without the target answering, no further
                                // task starts and no end message is sent.
                                if (ttl < maxTtl) {
                                    ttl++;
                                    new ExecutePingAsyncTask(maxTtl).execute();
                                }
                            } else {
                                // The target answered: skip the remaining hops and ping once more
                                // at maxTtl, whose result ends the run with the end message.
                                if (ttl < maxTtl) {
                                    ttl = maxTtl;
                                    new ExecutePingAsyncTask(maxTtl).execute();
                                } else {
                                    callback.onPingInfo("解析结束\n");
                                }
                            }
                        }
                    }
                    finishedTasks++;
                } catch (Exception e) {
                    onException(e);
                }
            }
            super.onPostExecute(pingString);
        }

        public void setCancelled(boolean isCancelled) {
            this.isCancelled = isCancelled;
        }

        /**
         * Ping wrapper
         */
        @SuppressLint("NewApi")
        private String launchPing(String mUrlToPing) throws Exception {
            String ip = "";
            // Blank URLs and ones starting with - are rejected, so the value cannot be read as a
            // ping option. The resulting IllegalArgumentException becomes the address-problem
            // message in onException.
            if (mUrlToPing == null || mUrlToPing.trim().isEmpty() || mUrlToPing.trim().startsWith("-")) {
                throw new IllegalArgumentException();
            }
            // -c 1 sends one probe and -t sets its TTL. The array form runs ping without a shell.
            String[] pingCommand = {"ping", "-c", "1", "-t", String.valueOf(ttl), mUrlToPing.trim()};
            long startTime = 0;
            long endTime = 0;
            startTime = System.nanoTime();
            elapsedTime = 0;
            // Arms this hop's timeout before the ping process starts.
            new TimeOutAsyncTask(this, ttl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Process mIpAddrProcess = Runtime.getRuntime().exec(pingCommand);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(mIpAddrProcess.getInputStream()));
            String line;
            // All output is collected, and each From/from line moves the end time, converted from
            // nanoseconds: 25,000,000 ns gives 25.0 ms.
            while ((line = bufReader.readLine()) != null) {
                ip += line + "\n";
                if (line.contains(FROM_PING) || line.contains(SMALL_FROM_PING)) {
                    endTime = System.nanoTime();
                    elapsedTime = (float) (endTime - startTime) / (1000 * 1000);
                }
            }
            mIpAddrProcess.destroy();
            // No output at all is treated like a bad address.
            if ("".equals(ip)) {
                throw new IllegalArgumentException();
            }
            // Only the first hop's header is used, and it holds the target address that later hops
            // are compared with.
            if (ttl == 1) {
                ipToPing = parseIpToPingFromPing(ip);
            }
            return ip;
        }

        private void onException(Exception e) {
            // Bad input gets the address message. Any other failure, including a parse error, gets
            // the retry message.
            if (e instanceof IllegalArgumentException) {
                callback.onPingInfo("链接地址可能存在问题\n");
            } else {
                callback.onPingInfo("解析失败，请再次尝试\n");
            }
            finishedTasks++;
        }
    }

    public class TimeOutAsyncTask extends AsyncTask<Void, Void, Void> {

        private final ExecutePingAsyncTask task;
        private final int ttlTask;

        public TimeOutAsyncTask(ExecutePingAsyncTask task, int ttl) {
            this.task = task;
            this.ttlTask = ttl;
        }

        /**
         * Does no background work. The task exists so its onPostExecute runs on the main thread,
         * where the handler lives.
         */
        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Created in onPostExecute on the main thread, so the Handler is bound to the main
            // looper.
            if (handlerTimeout == null) {
                handlerTimeout = new Handler();
            }
            // Removing the previous runnable leaves only the latest hop's timeout pending.
            if (getRunnableTimeout() != null) {
                handlerTimeout.removeCallbacks(getRunnableTimeout());
            }
            setRunnableTimeout(new Runnable() {

                @Override
                public void run() {
                    // If the task is still running, then ping was blocked
                    if (task != null && ttlTask == finishedTasks) {
                        callback.onPingInfo("     超时\n\n");
                        task.setCancelled(true);
                        task.cancel(true);
                    }
                }
            });
            handlerTimeout.postDelayed(getRunnableTimeout(), TIMEOUT); // 延时30秒执行
            super.onPostExecute(result);
        }

    }

    /**
     * False when no network is active or the active one is not connected.
     */
    public boolean hasConnectivity() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Resets ttl to 1 and the finished count to 0 before the first task. ttlMax bounds how many
     * hops are probed.
     */
    public void executeTraceroute(String urlToPing, int ttlMax) {
        ttl = 1;
        finishedTasks = 0;
        this.urlToPing = urlToPing;
        new ExecutePingAsyncTask(ttlMax).execute();
    }

    /**
     * Parse the ip from the ping feedback.
     */
    private String parseIpFromPing(String pingResult) {

        String ipAddr;
        if (pingResult.contains(FROM_PING)) {
            // For hop replies, takes the text after "From ". It returns the text inside
            // parentheses when present, otherwise the first line up to a colon or space, so "From
            // hop (addr) ..." gives addr.
            String ip = pingResult.substring(pingResult.indexOf(FROM_PING) + FROM_PING.length() + 1);
            if (ip.contains(PARENTHESE_OPEN_PING)) {
                ipAddr = ip.substring(ip.indexOf(PARENTHESE_OPEN_PING) + 1, ip.indexOf(PARENTHESE_CLOSE_PING));
            } else {
                String line = ip.substring(0, ip.indexOf("\n"));
                ipAddr = line.substring(0,
                        line.contains(":") ? line.indexOf(":") : line.indexOf(" "));
            }
        } else {
            // With no From line, the address in the first parentheses is used, which comes from
            // the PING header.
            ipAddr = pingResult.substring(
                    pingResult.indexOf(PARENTHESE_OPEN_PING) + 1, pingResult.indexOf(PARENTHESE_CLOSE_PING));
        }

        return ipAddr;
    }

    /**
     * Parse the ping feedback to find the time.
     */
    private String parseTimeFromPing(String pingResult) {

        String time = "";
        if (pingResult.contains(TIME_PING)) {
            // Reads up to the next space, so "time=12.3 ms" gives "12.3". Without time= the result
            // is an empty string.
            String timeTmp = pingResult.substring(pingResult.indexOf(TIME_PING) + TIME_PING.length());
            time = timeTmp.substring(0, timeTmp.indexOf(" "));
        }
        return time;
    }

    /**
     * Parse the ip of the pinged host from the ping feedback.
     */
    private String parseIpToPingFromPing(String pingResult) {
        String ipAddr = "";
        // The header has the form PING name (address). The first text in parentheses is returned,
        // or empty when there is no header.
        if (pingResult.contains(PING)) {
            ipAddr = pingResult.substring(
                    pingResult.indexOf(PARENTHESE_OPEN_PING) + 1, pingResult.indexOf(PARENTHESE_CLOSE_PING));
        }
        return ipAddr;
    }

    public static Runnable getRunnableTimeout() {
        return runnableTimeout;
    }

    public static void setRunnableTimeout(Runnable runnableTimeout) {
        TracerouteWithPingUtil.runnableTimeout = runnableTimeout;
    }
}
