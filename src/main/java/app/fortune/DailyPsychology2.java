package app.fortune;

public class DailyPsychology2 {
    public String title;
}
