/*
 * Gson type adapter factory that wraps whichever adapter Gson would otherwise pick for a type.
 * Writing is passed through unchanged; after each read, the result's gsonPostProcess hook is
 * called if it implements OnPostProcess.
 */
package ch.srf.android.core.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingTypeAdapterFactory implements TypeAdapterFactory {
    
    public interface OnPostProcess {
    
        void gsonPostProcess();
    
    }
    
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper reads with the next matching
        // adapter instead of recursing into itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        
        return new TypeAdapter<T>() {
            
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }
            
            @Override
            public T read(JsonReader in) throws IOException {
                T obj = (T) delegate.read(in);
                
                // Null reads and objects without the hook are returned untouched.
                if (obj instanceof OnPostProcess) {
                    ((OnPostProcess) obj).gsonPostProcess();
                }
                
                return obj;
            }
            
        };
    }
    
}
