// Stand-in for the Gemius SDK's stream ProgramData (not served by any registry): the program fields
// the app sets.
package com.gemius.sdk.stream;

public class ProgramData {
    public enum ProgramType { AUDIO, VIDEO }

    private String name;
    private Integer duration;
    private ProgramType programType;
    private Integer volume;
    private String resolution;
    private String quality;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getDuration() { return duration; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public ProgramType getProgramType() { return programType; }
    public void setProgramType(ProgramType programType) { this.programType = programType; }
    public Integer getVolume() { return volume; }
    public void setVolume(Integer volume) { this.volume = volume; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
}
