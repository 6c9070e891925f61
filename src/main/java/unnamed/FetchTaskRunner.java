package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

/**
 * Holds the fetch dependencies. Only the app component goes to the base class; the rest are just
 * stored.
 */
public final class FetchTaskRunner extends TaskRunner {

  /**
   * Group 1 captures everything after "code: ", e.g. "404" from "Received error HTTP response
   * code: 404".
   */
  public static final Pattern ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");
  public final RequestConfig requestConfig;
  public final ResponseLoader responseLoader;
  public final BackgroundExecutor backgroundExecutor;
  public final ScheduledExecutorService scheduler;
  public final ErrorReporter errorReporter;

  public FetchTaskRunner(
      final AppComponent firebaseApp,
      final RequestConfig requestConfig,
      final ResponseLoader responseLoader,
      final BackgroundExecutor backgroundExecutor,
      final ScheduledExecutorService scheduler,
      final ErrorReporter errorReporter) {
    super(firebaseApp);
    this.requestConfig = requestConfig;
    this.responseLoader = responseLoader;
    this.backgroundExecutor = backgroundExecutor;
    this.scheduler = scheduler;
    this.errorReporter = errorReporter;
  }
}
