/*
 * Emits one list holding only the programme entries whose title is neither null nor empty, in the
 * input order. An empty input emits one empty list.
 */
package ch.srf.sport.rx.function;

import android.text.TextUtils;

import ch.srf.sport.model.ws.TvProgramResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RemoveNonEpgTeaserEntries implements Function<List<TvProgramResult>, Observable<List<TvProgramResult>>> {

    @Override
    public Observable<List<TvProgramResult>> apply(List<TvProgramResult> tvProgramResults) {
        return Observable.fromIterable(tvProgramResults)
                .filter(tvProgramResult -> !TextUtils.isEmpty(tvProgramResult.getTitle()))
                .toList()
                .toObservable();
    }
}
