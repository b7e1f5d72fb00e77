// Stand-in for the maker's older player library (not served), written from its callers: keeps the performance reports that could not be sent, and sends them again when the network is back.
package ch.srg.srgmediaplayer.srganalytics.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ch.srg.srgmediaplayer.srganalytics.PerformanceReport;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReportService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalPerformanceReporter {
    private final PerformanceReportService service;
    private final List<PerformanceReport> pending = new ArrayList<>();

    public LocalPerformanceReporter(Context context, PerformanceReportService service) {
        this.service = service;
    }

    public synchronized void store(PerformanceReport report) {
        pending.add(report);
    }

    public synchronized List<PerformanceReport> getStoredReports() {
        return new ArrayList<>(pending);
    }

    /** Sends the kept reports; those that fail again stay. */
    public synchronized void sendStoredReports() {
        List<PerformanceReport> reports = new ArrayList<>(pending);
        pending.clear();
        for (PerformanceReport report : reports) {
            service.sendPerformance(report).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    store(report);
                }
            });
        }
    }
}
