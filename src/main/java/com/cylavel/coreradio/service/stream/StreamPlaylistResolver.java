/*
 * Turns a radio's list of stream entries into a flat list of URLs the player can try in order.
 * Each entry is passed through StringDecoder.decode, and entries whose text contains ".asx",
 * ".pls" or ".m3u" are downloaded with OkHttp and replaced by the URLs found in them. A playlist
 * that fails to download is only logged and contributes what its parser returned. Every "mms:" URL
 * in the result is then replaced by an "mmsh:" and an "mmst:" variant. The work runs inside a
 * Single whose downloads block, so it must be subscribed off the main thread, as PlayerService
 * does.
 */
package com.cylavel.coreradio.service.stream;

import android.util.Log;

import com.cylavel.coreradio.util.StreamUtils;
import com.cylavel.coreradio.util.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.SingleSubscriber;

public class StreamPlaylistResolver
{
    private static final String logTag = StreamPlaylistResolver.class.getSimpleName();

    /**
     * A list of playlist stream can contain other playlists, this method unwraps these playlists and
     * adds the mmsh and mmst variants of mms streams.
     *
     * @param playableStreams a playlist links or urls that will be then re-mapped into playable streams.
     *
     * @return a list of streams given by all the playlists.
     */
    public static Single<List<String>> resolvePlaylists(final List<String> playableStreams)
    {
        // The body runs on each subscription, so every subscribe repeats the decoding and
        // downloads.
        return Single.create(new Single.OnSubscribe<List<String>>()
        {
            @Override
            public void call(SingleSubscriber<? super List<String>> subscriber)
            {
                // decode the streams
                List<String> streams = new ArrayList<>();
                for (String playlistStream : playableStreams)
                {
                    streams.add(StringDecoder.decode(playlistStream));
                }

                // improve the list of streams by unwrapping playlists
                List<String> finalStreams = new ArrayList<>();
                for (String stream : streams)
                {
                    // Tested with contains anywhere in the URL, not as a suffix, in the order asx,
                    // pls, m3u; a URL matching more than one is handled by the first test that
                    // matches.
                    if (stream.contains(".asx"))
                    {
                        finalStreams.addAll(parseAsxPlaylist(stream));
                    }
                    else if (stream.contains(".pls"))
                    {
                        finalStreams.addAll(parsePlsPlaylist(stream));
                    }
                    else if (stream.contains(".m3u") || stream.contains(".m3u8"))
                    {
                        finalStreams.addAll(parseM3uPlaylist(stream));
                    }
                    else finalStreams.add(stream);
                }

                // Runs after unwrapping, so mms URLs found inside playlists also get both
                // variants.
                finalStreams = expandMmsUrls(finalStreams);
                subscriber.onSuccess(finalStreams);
            }
        });
    }

    /**
     * Parse the data of ASX stream. Provide a list of stream href parsed from url.
     *
     * @return the list of stream url found in the stream.
     */
    private static List<String> parseAsxPlaylist(String playlistUrl)
    {
        List<String> streamUrls = new ArrayList<>();

        // A new client per playlist, with connect and write limits of 10 seconds and a read limit
        // of 20 seconds, so each download fails after a bounded wait.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                                                        .writeTimeout(10, TimeUnit.SECONDS)
                                                        .readTimeout(20, TimeUnit.SECONDS)
                                                        .build();

        Request streamRequest = new Request.Builder().url(playlistUrl).build();

        try (Response streamResponse = client.newCall(streamRequest).execute())
        {
            if (!streamResponse.isSuccessful())
            {
                Log.e(logTag, "Something went wrong stream url data! Status code " + streamResponse.code());
            }
            else
            {
                String data = StreamUtils.readStream(streamResponse.body().byteStream());
                Matcher matcher = Pattern.compile("href\\s*=\\s*\"(.+?)\"").matcher(data);

                while (matcher.find())
                {
                    String found = matcher.group(1);
                    if (!found.equals("")) streamUrls.add(found);
                }
            }
        }
        catch (IOException e)
        {
            Log.e(logTag, "Error handling ASX stream, message " + e.getMessage());
        }

        return streamUrls;
    }

    private static List<String> parsePlsPlaylist(String playlistUrl)
    {
        List<String> streamUrls = new ArrayList<>();

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                                                        .writeTimeout(10, TimeUnit.SECONDS)
                                                        .readTimeout(20, TimeUnit.SECONDS)
                                                        .build();

        Request streamRequest = new Request.Builder().url(playlistUrl).build();

        try (Response streamResponse = client.newCall(streamRequest).execute())
        {
            if (streamResponse.isSuccessful())
            {
                InputStream stream = streamResponse.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    line = line.trim();
                    if (line.contains("http"))
                    {
                        line = line.substring(line.indexOf("http"));
                        streamUrls.add(line);
                    }
                }
            }
            else
            {
                Log.e(logTag, "Something went wrong stream url data! Status code " + streamResponse.code());
            }
        }
        catch (IOException e)
        {
            Log.e(logTag, "Error handling PLS stream, message " + e.getMessage());
        }

        return streamUrls;
    }

    private static List<String> parseM3uPlaylist(String playlistUrl)
    {
        List<String> streamUrls = new ArrayList<>();
        // The playlist URL itself is kept as the first entry, so the player tries it directly
        // before the listed entries, even when the download fails.
        streamUrls.add(playlistUrl);

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                                                        .writeTimeout(10, TimeUnit.SECONDS)
                                                        .readTimeout(20, TimeUnit.SECONDS)
                                                        .build();

        Request streamRequest = new Request.Builder().url(playlistUrl).build();
        try (Response streamResponse = client.newCall(streamRequest).execute())
        {
            if (streamResponse.isSuccessful())
            {
                InputStream stream = streamResponse.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    line = line.trim();
                    // Blank lines and "#" comment lines, such as #EXTM3U and #EXTINF, are skipped.
                    if (!line.isEmpty() && !line.startsWith("#")) streamUrls.add(line);
                }
            }
            else
            {
                Log.e(logTag, "Something went wrong stream url data! Status code " + streamResponse.code());
            }
        }
        catch (Exception e)
        {
            Log.e(logTag, "Error handling M3U stream, message " + e.getMessage());
        }

        return streamUrls;
    }

    /**
     * Get all the URLs replacing mms with mmsh and mmst. Add each new URLs to the list.
     */
    private static List<String> expandMmsUrls(List<String> urls)
    {
        List<String> finalStreams = new ArrayList<>();
        for (String url : urls)
        {
            if (url.contains("mms:"))
            {
                String mmshStream = url.replace("mms:", "mmsh:");
                String mmstStream = url.replace("mms:", "mmst:");
                finalStreams.add(mmshStream);
                finalStreams.add(mmstStream);
            }
            else finalStreams.add(url);
        }
        return finalStreams;
    }
}
