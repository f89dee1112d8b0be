package chart;

/**
 * Settings for a BrokenLineView. The view only redraws when it gets one and reads nothing from
 * it, so it holds no settings.
 */
public class BrokenLineBuilder {
}
