// Stand-in for the maker's older player library (not served), written from its callers: the performance report service (Retrofit).
package ch.srg.srgmediaplayer.srganalytics;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PerformanceReportService {
    @POST("performance/report")
    Call<Void> sendPerformance(@Body PerformanceReport report);
}
