package app.promotion

/** The promotion SDK's side of the Application (StatisticsApi only checks the application against it). */
interface PromotionApplication
