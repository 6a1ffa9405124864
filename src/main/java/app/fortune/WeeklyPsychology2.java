package app.fortune;

public class WeeklyPsychology2 {
    public String title;
}
