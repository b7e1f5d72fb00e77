package ch.srf.sport.model

/**
 * Bei Resultaten muss dargestellt werden, mit welcher Art der Sieger ermittelt wurde. Diese Art wird im WinType abgelegt.
 */
enum class WinType {

    // Regular: Gewinner wird grundsätzlich auf Basis der regulären Spielzeit ermittelt.
    Regular,

    // WalkOver: kein Spiel, Mannschaft gewinnt kampflos
    WalkOver,

    // Overtime: Verlängerung, sowie "shootout", "golden ...", ...
    Overtime,

    // Penalty: Penaltyschiessen
    Penalty;
}
