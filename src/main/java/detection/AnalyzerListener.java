package detection;

/** The owner an {@link Analyzer} reports a clap to; the detection loop calls it by its own type. */
public interface AnalyzerListener {
}
