package app.weather.handlers;

/**
 * Told which row of the JMA report card's list (CpAlvaVioReportCard) was tapped.
 */
public interface ReportItemClickListener {
    void onItemClick(int position);
}
