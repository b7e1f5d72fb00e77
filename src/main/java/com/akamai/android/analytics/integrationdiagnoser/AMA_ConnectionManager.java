package com.akamai.android.analytics.integrationdiagnoser;

import android.text.TextUtils;

import com.akamai.android.analytics.sdkutils.AMA_Logger;
import com.akamai.android.analytics.thread.AMA_Thread;
import com.akamai.android.analytics.thread.AMA_ThreadEventListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives a diagnoser session through the states CLOSED, REGISTERED and ESTABLISHED. Handshake,
 * payload and close requests all run on diagnoserEventThread, and the state is driven by the
 * plain-text body the server returns.
 */
public class AMA_ConnectionManager implements AMA_ThreadEventListener {

    private static final int INTERVAL = 2000; // 2 seconds
    private static final int RETRY_INTERVAL = 3 * 60 * 1000;  //3 minutes
    private AMA_Thread diagnoserEventThread;
    private String currentConnectionState = "CLOSED";
    private Runnable handshakeRequestRunnable;
    private Runnable handshakeRefusedRetryRunnable;
    private boolean shouldCloseHandshakeRequest;
    private boolean shouldCloseHandshakeRetryRequest;
    private CopyOnWriteArrayList<Object> messageStore;
    private String beaconId = "";
    private String sessionId = "";
    private String version = "";
    private String device = "Android";
    private String title = "";
    private boolean isDataTransferInProgress = false;
    private String currentPayload = "";
    private String diagnoserUrl = "";

    private boolean shouldCloseConnection;
    private boolean isConnectionClosed;
    private Runnable waitForMessageInDiagnoserEventThread;

    /**
     * With a null logger no thread is created, so every later post is skipped by its null check
     * and nothing is sent.
     */
    public AMA_ConnectionManager(AMA_Logger logger) {
        if(logger == null){
            return;
        }
        diagnoserEventThread = new AMA_Thread(this, "DiagnoserEventThread", logger);
        diagnoserEventThread.start();
    }

    /**
     * In CLOSED and REGISTERED a message only updates handshake fields or queues itself. Queued
     * messages go out only once the state is ESTABLISHED.
     */
    public void sendMessage(final HashMap<String, Object> messageJson) {

        //return without doing anything if there is no connection state or no message
        if (TextUtils.isEmpty(currentConnectionState) || messageJson == null) {
            return;
        }

        switch (currentConnectionState) {
            case "CLOSED":

                extractRequestInformation(messageJson);
                // While a refused-retry loop is pending, no new 2-second handshake loop is
                // started, so only one polling loop runs at a time.
                if (handshakeRefusedRetryRunnable == null) {
                    initiateHandshakeRequest(); //check if handshake needs to be initiated
                }
                break;

            case "REGISTERED":

                extractRequestInformation(messageJson);
                break;

            case "ESTABLISHED":

                addToMessageStore(messageJson); //add the message object to the messageStore

                //check if data transfer is in progress, if not start sending the messages
                if (!isDataTransferInProgress) {
                    sendDebugMessages();
                }
                break;
        }
    }

    private void addToMessageStore(HashMap<String, Object> messageJson) {

        try {

            if (messageStore == null) {
                messageStore = new CopyOnWriteArrayList<>();
            }
            messageStore.add(messageJson);  //adding the message to the message store
        } catch (Exception e) {
            // the message is dropped
        }
    }

    /*
        Handshake communication
     */

    private void initiateHandshakeRequest() {

        //if handshake request is not already scheduled and connection is not closed then only check / proceed further
        //if handshake request is already scheduled return from here
        //check if the connection has already been closed, then return from there
        if (handshakeRequestRunnable != null || isConnectionClosed) {
            // Guards against a second loop and blocks reconnecting once closeConnection has run.
            return;
        }

        //post an async runnable to make a handshake request
        Runnable handshakeRequestRunnable = new Runnable() {

            @Override
            public void run() {

                makeHandshakeRequest();

                // The flag is checked only after makeHandshakeRequest returns, because that call
                // sets it synchronously through updateEndpointStatus.
                if (!shouldCloseHandshakeRequest) {
                    //if response of handshake request is not yet received, wait for some time before making another handshake request
                    diagnoserEventThread.postDelayed(this, INTERVAL);
                } else {
                    //remove callbacks for the thread
                    if (diagnoserEventThread != null) {
                        diagnoserEventThread.removeCallbacks(AMA_ConnectionManager.this.handshakeRequestRunnable);
                    }
                    AMA_ConnectionManager.this.handshakeRequestRunnable = null;
                }
            }
        };

        // The field is set before the first run is posted, so a sendMessage arriving meanwhile
        // sees a loop as already scheduled.
        this.handshakeRequestRunnable = handshakeRequestRunnable;

        if (diagnoserEventThread != null) {
            diagnoserEventThread.triggerEventOnThread(handshakeRequestRunnable);
        }
    }

    private void makeHandshakeRequest() {

        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(diagnoserUrl + "/handshake" + "?apikey=ama_id_handshake").openConnection();

            if (urlConnection != null) {

                initiateHttpConnection(urlConnection, getHandshakePOSTBody().toString());

                int statusCode = urlConnection.getResponseCode();
                //To Check for 200
                if (HttpURLConnection.HTTP_OK != statusCode && statusCode != 0) {

                    //if response is not 200 update the connection state
                    InputStream errorStream = urlConnection.getErrorStream();
                    String response = errorStream != null ? getResponse(errorStream) : "";
                    updateEndpointStatus(response);

                } else {

                    //if response is 200 update the connection state
                    InputStream inputStream = urlConnection.getInputStream();
                    String response = getResponse(inputStream);
                    updateEndpointStatus(response);
                }
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    /**
     * Setting the method and writing the body are skipped when postData is null. Errors are only
     * printed, so the caller's getResponseCode then does the failing.
     */
    private void initiateHttpConnection(HttpURLConnection urlConnection, String postData) {
        try {
            urlConnection.setRequestMethod("POST");

            if (postData != null) {
                DataOutputStream outputStream = new DataOutputStream(urlConnection.getOutputStream());
                outputStream.writeBytes(postData);
                outputStream.flush();
                outputStream.close();
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined without separators. For example, "RECO" and "RDED" on two lines give
     * "RECORDED", which matches the state words in updateEndpointStatus.
     */
    private String getResponse(InputStream stream) {

        BufferedReader inputReader = new BufferedReader(new InputStreamReader(stream));
        String inputLine;
        StringBuilder response = new StringBuilder();

        try {
            // Appending the response to StringBuilder
            while ((inputLine = inputReader.readLine()) != null) {
                response.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response.toString();
    }

    /**
     * Only the exact words REFUSED, ESTABLISHED, RECORDED, ERROR and DISCONNECTED change anything.
     * These matches are case-sensitive, unlike parseDataChannelResponse.
     */
    private void updateEndpointStatus(String response) {

        if (TextUtils.isEmpty(response)) {
            return;
        }

        switch (response) {
            case "REFUSED":
                // Stops the 2-second loop and hands polling to the 3-minute retry loop started on
                // the next line.
                shouldCloseHandshakeRequest = true;
                currentConnectionState = "CLOSED";
                initiateHandshakeRetryRequest();
                break;
            case "ESTABLISHED":

                // The 2-second loop is checked first, so if both loops were pending only that one
                // is told to stop.
                if (handshakeRequestRunnable != null) {
                    shouldCloseHandshakeRequest = true; //if handshake request was being retried, then it has to be stopped
                } else if (handshakeRefusedRetryRunnable != null) {
                    shouldCloseHandshakeRetryRequest = true;
                }

                currentConnectionState = "ESTABLISHED";
                // if there is no data transfer in progress, initiate data transfer
                if (!isDataTransferInProgress) {
                    sendDebugMessages();
                }
                break;
            case "RECORDED":
                currentConnectionState = "REGISTERED";
                break;
            case "ERROR":
                currentConnectionState = "CLOSED";
                break;
            case "DISCONNECTED":
                currentConnectionState = "CLOSED";
                break;
        }
    }

    /**
     * Same pattern as initiateHandshakeRequest, but repeating every RETRY_INTERVAL (180000 ms)
     * until shouldCloseHandshakeRetryRequest is set.
     */
    private void initiateHandshakeRetryRequest() {

        //if handshake refused retry request is not already scheduled and connection is not closed then only check / proceed further
        //if handshake refused retry request is already scheduled return from here
        //check if the connection has already been closed, then return from there
        if (handshakeRefusedRetryRunnable != null || isConnectionClosed) {
            return;
        }

        Runnable handshakeRefusedRetryRunnable = new Runnable() {

            @Override
            public void run() {

                makeHandshakeRequest();

                if (!shouldCloseHandshakeRetryRequest) {
                    //if response of handshake request is not yet received, wait for some time before making another handshake request
                    diagnoserEventThread.postDelayed(this, RETRY_INTERVAL);
                } else {
                    //remove callbacks for the thread
                    if (diagnoserEventThread != null) {
                        diagnoserEventThread.removeCallbacks(AMA_ConnectionManager.this.handshakeRefusedRetryRunnable);
                    }
                    AMA_ConnectionManager.this.handshakeRefusedRetryRunnable = null;
                }
            }
        };

        this.handshakeRefusedRetryRunnable = handshakeRefusedRetryRunnable;

        if (diagnoserEventThread != null) {
            diagnoserEventThread.triggerEventOnThread(handshakeRefusedRetryRunnable);
        }
    }

    /**
     * Fields not yet supplied by messages are sent as empty strings. device is "Android" unless a
     * "device" message replaced it.
     */
    private JSONObject getHandshakePOSTBody() {

        HashMap<String, String> handshakeBodyData = new HashMap<>();
        handshakeBodyData.put("bid", beaconId);
        handshakeBodyData.put("sid", sessionId);
        handshakeBodyData.put("version", version);
        handshakeBodyData.put("device", device);
        handshakeBodyData.put("title", title);

        return new JSONObject(handshakeBodyData);
    }

    /**
     * Function to derive a stream name from the last path segments of the stream URL
     *
     * @param streamURL the stream URL; returned unchanged if no name can be derived
     */
    public String getStreamName(String streamURL) {

        try {

            String path = new URL(streamURL).getPath();
            String[] components = path.split("\\/");

            if (components != null && components.length > 0) {

                int length = components.length;
                String lastString = components[length - 1];

                lastString = (lastString != null ? lastString : "").toLowerCase(Locale.ENGLISH);

                if (-1 != lastString.indexOf(".m3u")
                        || -1 != lastString.indexOf("manifest")
                        || -1 != lastString.indexOf(".f4m")
                        || -1 != lastString.indexOf(".mpd")
                        || -1 != lastString.indexOf(".ism")
                        || -1 != lastString.indexOf(".mp4")) {

                    // The leading "" from the path's first slash counts as a component, so at
                    // least two real segments are needed. "/master.m3u8" gives length 2 and
                    // returns the full URL.
                    if (3 <= length) {
                        return components[length - 2] + "/" + components[length - 1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return streamURL;
    }

    /**
     * Only the first key in the map's iteration order is examined, so each message is expected to
     * carry a single key. A null value for a known key throws NullPointerException.
     */
    private void extractRequestInformation(HashMap<String, Object> messageJson) {

        if (messageJson == null || messageJson.keySet() == null || messageJson.keySet().toArray().length == 0) {
            return;
        }

        if (messageJson.keySet().toArray()[0] == null)
            return;

        Object key = messageJson.keySet().toArray()[0];

        switch (key.toString()) {
            case "version":
                version = messageJson.get(key).toString();
                break;
            case "bid":
                beaconId = messageJson.get(key).toString();
                break;
            case "sid":
                sessionId = messageJson.get(key).toString();
                break;
            case "stream_url":
                // An explicit "title" message always overwrites the title, but a stream URL only
                // fills in a title that is still empty.
                if (TextUtils.isEmpty(title)) {  // don't overwrite title name if it's previously set
                    title = getStreamName(messageJson.get(key).toString());
                }
                break;
            case "device":
                device = messageJson.get(key).toString();
                break;
            case "title":
                title = messageJson.get(key).toString();
                break;
            default:
                addToMessageStore(messageJson); //any other message is kept in the message store
                break;
        }
    }

    /**
     * Sends the whole store as one JSON array. The chain ends, and isDataTransferInProgress is
     * cleared, when the store is empty or the state is not ESTABLISHED.
     */
    private void sendDebugMessages() {

        try {
            if (messageStore != null && "ESTABLISHED".equalsIgnoreCase(currentConnectionState) && !isConnectionClosed) {

                JSONArray debugMessage = new JSONArray(messageStore);
                // Nulling the store after taking the snapshot makes messages that arrive during
                // the send start a new list for the next round.
                messageStore = null; // resetting the message store object
                initiatePayloadRequest(debugMessage.toString());  // Passing stringify message to initiate data communication
            } else {
                isDataTransferInProgress = false;
            }

        } catch (Exception e) {
            // the messages are not sent
        }
    }

    private void initiatePayloadRequest(final String payload) {

        Runnable payloadRequestRunnable = new Runnable() {

            @Override
            public void run() {
                sendDataPayload(payload);
            }
        };

        if (diagnoserEventThread != null) {
            diagnoserEventThread.triggerEventOnThread(payloadRequestRunnable);
        }
    }

    /**
     * isDataTransferInProgress is set here on the event thread, not when the request is queued, so
     * a sendMessage in between may queue a second send.
     */
    private void sendDataPayload(String debugMessages) {

        HttpURLConnection urlConnection = null;

        try {

            isDataTransferInProgress = true;
            currentPayload = debugMessages;

            String urlString = diagnoserUrl + "/bidsid/" + beaconId + "/" + sessionId;
            urlString += "?apikey=ama_id_payload";
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();

            if (urlConnection != null) {

                initiateHttpConnection(urlConnection, currentPayload);

                int statusCode = urlConnection.getResponseCode();
                //To Check for 200
                if (HttpURLConnection.HTTP_OK != statusCode && statusCode != 0) {
                    // A non-200 response resends the same payload after INTERVAL.
                    retryDataPayload(currentPayload); // retry sending if response is not 200
                } else {
                    // process response and manage flow
                    InputStream inputStream = urlConnection.getInputStream();
                    String response = getResponse(inputStream);
                    parseDataChannelResponse(response);
                }
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            isDataTransferInProgress = false;
        } catch (ProtocolException ex) {
            ex.printStackTrace();
            isDataTransferInProgress = false;
        } catch (IOException e) {
            e.printStackTrace();
            retryDataPayload(debugMessages);
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    private void retryDataPayload(final String payload) {
        if (diagnoserEventThread != null) {
            diagnoserEventThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendDataPayload(payload);
                }
            }, INTERVAL);
        }
    }

    private void parseDataChannelResponse(String response) {

        // Both words are matched case-insensitively. The flag is reset so the new handshake loop
        // keeps polling instead of stopping after one request.
        if ("ERROR".equalsIgnoreCase(response) || "DISCONNECTED".equalsIgnoreCase(response)) {
            currentConnectionState = "CLOSED";
            shouldCloseHandshakeRequest = false;
            isDataTransferInProgress = false;
            initiateHandshakeRequest(); //check if handshake needs to be initiated
        } else {
            // Any other reply counts as accepted and pulls the next batch, continuing the chain
            // started by sendDebugMessages.
            currentPayload = "";
            sendDebugMessages(); // proceed with sending the available messages
        }
    }

    /**
     * Function to close and disconnect diagnoser
     */

    public void closeDiagnoserConnection() {

        try {
            Runnable closeConnectionRunnable = new Runnable() {
                @Override
                public void run() {
                    // This runs only after every task queued before it has finished, which signals
                    // that earlier sends are done.
                    shouldCloseConnection = true;
                }
            };

            waitForMessageInDiagnoserEventThread = closeConnectionRunnable;

            // You need to check if any current message is in the process of being send out first
            // To do this, a message will be set to be executed on the diagnoserEventThread only if this thread is idle
            // If this message doesn't get executed even after 5 more seconds, the connection is forcibly killed
            if (diagnoserEventThread != null) {
                diagnoserEventThread.triggerEventOnThread(closeConnectionRunnable);
            }

            enforceConnectionClose();
        } catch (Exception e) {
            // the connection is not closed
        }
    }

    /**
     * Function to wait maximum of 5 seconds for the current thread to be idle and then force close the connection
     */
    private void enforceConnectionClose() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Busy-waits up to 5000 ms for that signal, then closes either way. The flag is
                // reset afterwards so a later close waits again.
                long startTime = System.currentTimeMillis();

                // Wait maximum of 5 seconds for the data transfer to either gracefully close the connection or not
                // If the data transfer has completed, the shouldCloseConnection variable is set to true
                // If after 5 seconds, if the data transfer has still not completed, we proceed to force close the connection
                while (!shouldCloseConnection && (System.currentTimeMillis() - startTime) <= 5000) {
                }

                closeConnection();
                shouldCloseConnection = false;
            }
        }).start();
    }

    /**
     * This method is used to close the current connection and disconnect the thread assigned to the current connection
     */

    private void closeConnection() {

        // Set first so handshake loops and sendDebugMessages stop scheduling new work from this
        // point on.
        isConnectionClosed = true;

        Runnable closeConnectionRunnable = new Runnable() {
            @Override
            public void run() {
                closeHandshakeConnection();
                closeDataPayloadConnection();
            }
        };

        // close the handshake and data payload connection
        if (diagnoserEventThread != null) {
            // The close requests are queued before requestStop, so they are expected to run ahead
            // of the stop.
            diagnoserEventThread.triggerEventOnThread(closeConnectionRunnable);
            diagnoserEventThread.requestStop();
        }

        messageStore = null;  // flush message store
    }

    /**
     * This method is used to request closure of handshake connection
     */
    private void closeHandshakeConnection() {

        HttpURLConnection urlConnection = null;
        try {
            String urlString = diagnoserUrl + "/handshake/close/" + beaconId + "/" + sessionId;
            urlString += "?apikey=ama_id_handshake";
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();

            if (urlConnection != null) {
                initiateHttpConnection(urlConnection, getHandshakePOSTBody().toString());
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    /**
     * This method is used to request closure of payload connection
     */
    private void closeDataPayloadConnection() {

        HttpURLConnection urlConnection = null;
        try {
            String urlString = diagnoserUrl + "/bidsid/close/" + beaconId + "/" + sessionId;
            urlString += "?apikey=ama_id_payload";
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();

            if (urlConnection != null) {
                initiateHttpConnection(urlConnection, getHandshakePOSTBody().toString());
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    public void setDiagnoserServerUrl(String url) {
        this.diagnoserUrl = url;
    }
}
