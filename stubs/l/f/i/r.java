package l.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RxHttp's request base: b parses the JSON answer with Gson.
 */
public abstract class r {

    protected abstract InputStream execute() throws IOException;

    /** The request, run when subscribed, its answer parsed as type. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(() -> {
            try (Reader reader = new InputStreamReader(execute(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        });
    }
}
